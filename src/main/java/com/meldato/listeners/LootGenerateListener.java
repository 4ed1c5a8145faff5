/*
 * When chest randomization is on, replaces generated container loot with the item list mapped to
 * the loot table's short name. Each item becomes a stack of 1 to 5. Tables not among the 12 mapped
 * names keep their normal loot.
 */
package com.meldato.listeners;

import com.meldato.randomizer.RandomizerManager;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.LootGenerateEvent;
import org.bukkit.inventory.ItemStack;

public class LootGenerateListener implements Listener {

    @EventHandler
    public void onLootGenerate(LootGenerateEvent event) {
        if (!RandomizerManager.isChestsRandomized())
            return;

        // The event's own list is changed in place, so clearing it and adding to it changes what
        // the container receives.
        List<ItemStack> loot = event.getLoot();
        // The inner getKey() gives only the path, without the namespace.
        String lootTableName = event.getLootTable().getKey().getKey();
        // Keys look like "chests/simple_dungeon"; the map uses the last path part
        lootTableName = lootTableName.substring(lootTableName.lastIndexOf('/') + 1);

        // Returns null for tables without a mapping, so the check below leaves their loot
        // untouched.
        List<Material> randomItems = RandomizerManager.getRandomizedChestLoot(lootTableName);

        if (randomItems != null && !randomItems.isEmpty()) {
            loot.clear();
            for (Material item : randomItems) {
                if (item != Material.AIR) {
                    // Computed separately for each item from Math.random(), so a given table
                    // always gets the same items but with amounts of 1 to 5 that vary each time.
                    int amount = (int) (Math.random() * 5) + 1;
                    loot.add(new ItemStack(item, amount));
                }
            }
        }
    }
}
