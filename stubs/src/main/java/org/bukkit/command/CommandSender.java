// Stand-in for the Paper API, which is not served here: only what RandomAll calls.
package org.bukkit.command;

import net.kyori.adventure.text.Component;

public interface CommandSender {
    boolean hasPermission(String name);

    void sendMessage(Component message);
}
