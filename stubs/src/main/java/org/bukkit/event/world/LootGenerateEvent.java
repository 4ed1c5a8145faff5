// Stand-in for the Paper API, which is not served here: only what RandomAll calls.
package org.bukkit.event.world;

import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.loot.LootTable;

public class LootGenerateEvent {
    private final LootTable lootTable;
    private final List<ItemStack> loot;

    public LootGenerateEvent(LootTable lootTable, List<ItemStack> loot) {
        this.lootTable = lootTable;
        this.loot = loot;
    }

    public LootTable getLootTable() {
        return lootTable;
    }

    public List<ItemStack> getLoot() {
        return loot;
    }
}
