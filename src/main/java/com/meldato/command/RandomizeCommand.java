/*
 * Handles the /randomize command by checking permission and then using the first argument,
 * case-insensitively, to pick a subcommand. Each subcommand flips or resets the static flags in
 * RandomizerManager and replies with a formatted message from CuteMessages. The setters it calls
 * rebuild or clear the matching mapping and write the flags and seed to randomall.json. Every path
 * returns true, so Bukkit never shows the command's usage text. Arguments after the first are
 * ignored.
 */
package com.meldato.command;

import com.meldato.randomizer.RandomizerManager;
import com.meldato.util.CuteMessages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class RandomizeCommand implements CommandExecutor {

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label,
            @NotNull String[] args) {
        // Permission is checked before anything else, including help, so a sender without it only
        // ever gets the no-permission message.
        if (!sender.hasPermission("randomall.command")) {
            sender.sendMessage(CuteMessages.noPermission());
            return true;
        }

        if (args.length == 0) {
            showHelp(sender);
            return true;
        }

        // Lowercasing lets "Blocks" or "BLOCKS" match; an unknown word falls through to the help
        // listing rather than an error.
        switch (args[0].toLowerCase()) {
            case "blocks" -> toggleBlocks(sender);
            case "chests" -> toggleChests(sender);
            case "mobs" -> toggleMobs(sender);
            case "crafting" -> toggleCrafting(sender);
            case "all" -> toggleAll(sender);
            case "reset" -> resetAll(sender);
            case "status" -> showStatus(sender);
            default -> showHelp(sender);
        }

        return true;
    }

    private void showHelp(CommandSender sender) {
        sender.sendMessage(CuteMessages.header("RandomAll Commands"));
        sender.sendMessage(CuteMessages.helpLine("/randomize blocks", "Toggle block drop randomization"));
        sender.sendMessage(CuteMessages.helpLine("/randomize chests", "Toggle chest loot randomization"));
        sender.sendMessage(CuteMessages.helpLine("/randomize mobs", "Toggle mob drop randomization"));
        sender.sendMessage(CuteMessages.helpLine("/randomize crafting", "Toggle crafting result randomization"));
        sender.sendMessage(CuteMessages.helpLine("/randomize all", "Toggle ALL randomizations"));
        sender.sendMessage(CuteMessages.helpLine("/randomize reset", "Reset all randomizations"));
        sender.sendMessage(CuteMessages.helpLine("/randomize status", "Show current randomization status"));
    }

    private void toggleBlocks(CommandSender sender) {
        // Flips the current flag. Enabling an empty mapping builds it under a new seed, or under
        // the current one while another category is on, and disabling discards it.
        boolean newState = !RandomizerManager.isBlocksRandomized();
        RandomizerManager.setBlocksRandomized(newState);
        sender.sendMessage(CuteMessages.toggleMessage("Block Drops", newState));
    }

    /**
     * Works the same way as toggleBlocks; the chest mapping gives each of its 12 table names 3 to
     * 7 items, drawn from the seed plus 3.
     */
    private void toggleChests(CommandSender sender) {
        boolean newState = !RandomizerManager.isChestsRandomized();
        RandomizerManager.setChestsRandomized(newState);
        sender.sendMessage(CuteMessages.toggleMessage("Chest Loot", newState));
    }

    /**
     * The mob mapping covers a fixed list of 28 mob type names, drawn from the seed plus 1.
     */
    private void toggleMobs(CommandSender sender) {
        boolean newState = !RandomizerManager.isMobsRandomized();
        RandomizerManager.setMobsRandomized(newState);
        sender.sendMessage(CuteMessages.toggleMessage("Mob Drops", newState));
    }

    /**
     * The crafting mapping covers every item material, drawn from the seed plus 4.
     */
    private void toggleCrafting(CommandSender sender) {
        boolean newState = !RandomizerManager.isCraftingRandomized();
        RandomizerManager.setCraftingRandomized(newState);
        sender.sendMessage(CuteMessages.toggleMessage("Crafting Results", newState));
    }

    /**
     * If even one category is on, "all" turns everything off instead of on; for example, with only
     * blocks enabled, the command clears all four. Only when all four are off does it enable every
     * category under a fresh seed.
     */
    private void toggleAll(CommandSender sender) {
        boolean anyEnabled = RandomizerManager.isBlocksRandomized() ||
                RandomizerManager.isChestsRandomized() ||
                RandomizerManager.isMobsRandomized() ||
                RandomizerManager.isCraftingRandomized();

        if (anyEnabled) {
            RandomizerManager.resetAll();
            sender.sendMessage(CuteMessages.allDisabled());
        } else {
            RandomizerManager.randomizeAll();
            sender.sendMessage(CuteMessages.allEnabled());
        }
    }

    /**
     * Always disables and clears all four categories, whatever their state; the seed is kept and
     * saved unchanged.
     */
    private void resetAll(CommandSender sender) {
        RandomizerManager.resetAll();
        sender.sendMessage(CuteMessages.resetMessage());
    }

    /**
     * Only reads the current flags; it neither rebuilds mappings nor writes the config.
     */
    private void showStatus(CommandSender sender) {
        sender.sendMessage(CuteMessages.header("RandomAll Status"));
        sender.sendMessage(CuteMessages.statusLine("Block Drops", RandomizerManager.isBlocksRandomized()));
        sender.sendMessage(CuteMessages.statusLine("Chest Loot", RandomizerManager.isChestsRandomized()));
        sender.sendMessage(CuteMessages.statusLine("Mob Drops", RandomizerManager.isMobsRandomized()));
        sender.sendMessage(CuteMessages.statusLine("Crafting Results", RandomizerManager.isCraftingRandomized()));
    }
}
