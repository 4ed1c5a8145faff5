// Stand-in for the Paper API, which is not served here: only what RandomAll calls.
package org.bukkit.event.inventory;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent {
    private final Recipe recipe;
    private ItemStack currentItem;

    public CraftItemEvent(Recipe recipe) {
        this.recipe = recipe;
        this.currentItem = recipe.getResult();
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(ItemStack currentItem) {
        this.currentItem = currentItem;
    }
}
