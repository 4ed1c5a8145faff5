package com.meldato.listeners;

import com.meldato.randomizer.RandomizerManager;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Replaces a broken block's own drops with one of the item mapped to its material.
 */
public class BlockBreakListener implements Listener {

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        if (!RandomizerManager.isBlocksRandomized())
            return;

        Block block = event.getBlock();
        // Lookup is by enum name. Null means no mapping, and the block keeps its own drops.
        Material randomItem = RandomizerManager.getRandomizedBlockDrop(block.getType().name());

        if (randomItem != null && randomItem != Material.AIR) {
            event.setDropItems(false);
            block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(randomItem, 1));
        }
    }
}
