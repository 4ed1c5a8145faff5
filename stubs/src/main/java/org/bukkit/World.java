// Stand-in for the Paper API, which is not served here: only what RandomAll calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {
    /** What was dropped into this world, for the stand-in server to print. */
    public final List<ItemStack> drops = new ArrayList<>();

    public void dropItemNaturally(Location location, ItemStack item) {
        drops.add(item);
    }
}
