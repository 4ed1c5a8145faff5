// Stand-in for the Paper API, which is not served here: only what RandomAll calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    private final int amount;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    /** As the stand-in server prints it: "AMOUNT MATERIAL". */
    @Override
    public String toString() {
        return amount + " " + type;
    }
}
