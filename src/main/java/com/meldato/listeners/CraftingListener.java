/*
 * When crafting randomization is on, swaps the item taken from a crafting result for the item
 * mapped to the recipe's output material, keeping the recipe's stack size. The lookup uses the
 * Material name as the key into the crafting map.
 */
package com.meldato.listeners;

import com.meldato.randomizer.RandomizerManager;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;

public class CraftingListener implements Listener {

    @EventHandler
    public void onCraftItem(CraftItemEvent event) {
        if (!RandomizerManager.isCraftingRandomized())
            return;

        // Check if result is not air
        ItemStack result = event.getRecipe().getResult();
        if (result == null || result.getType() == Material.AIR) {
            return;
        }

        Material originalItem = result.getType();
        // Returns null when the crafting map has no entry for this name, such as after it was
        // cleared.
        Material randomItem = RandomizerManager.getRandomizedCraftingResult(originalItem.name());

        if (randomItem != null && randomItem != originalItem && randomItem != Material.AIR) {
            // The amount comes from the recipe. For example, a recipe yielding 4 items gives 4 of
            // the random item.
            ItemStack randomStack = new ItemStack(randomItem, result.getAmount());
            event.setCurrentItem(randomStack);
        }
    }
}
