// Stand-in for the Paper API, which is not served here: only what RandomAll calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends LivingEntity, CommandSender {
}
