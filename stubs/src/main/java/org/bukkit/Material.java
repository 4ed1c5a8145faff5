// Stand-in for the Paper API, which is not served here: only what RandomAll calls.
package org.bukkit;

/**
 * Only these constants exist here; Bukkit's Material lists every block and item.
 */
public enum Material {
    AIR(true, false), CAVE_AIR(true, false), WATER(true, false), LAVA(true, false),
    STONE(true, true), COBBLESTONE(true, true), DIRT(true, true), SAND(true, true), GLASS(true, true),
    OAK_LOG(true, true), OAK_PLANKS(true, true), CHEST(true, true), IRON_ORE(true, true),
    STICK(false, true), DIAMOND(false, true), IRON_INGOT(false, true), GOLD_INGOT(false, true),
    BONE(false, true), ROTTEN_FLESH(false, true), STRING(false, true), BEEF(false, true), APPLE(false, true);

    private final boolean block;
    private final boolean item;

    Material(boolean block, boolean item) {
        this.block = block;
        this.item = item;
    }

    public boolean isBlock() {
        return block;
    }

    public boolean isItem() {
        return item;
    }

    public boolean isAir() {
        return name().endsWith("AIR");
    }
}
