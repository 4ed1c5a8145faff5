// Stand-in for the Paper API, which is not served here: only what RandomAll calls.
package org.bukkit.command;

/** A command that plugin.yml declares, run through the executor that the plug-in sets. */
public class Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
