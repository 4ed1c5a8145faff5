// Stand-in for the Paper API, which is not served here: only what RandomAll calls.
package org.bukkit.loot;

import org.bukkit.NamespacedKey;

public interface LootTable {
    NamespacedKey getKey();
}
