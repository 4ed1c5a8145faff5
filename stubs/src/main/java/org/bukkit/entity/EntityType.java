// Stand-in for the Paper API, which is not served here: only what RandomAll calls.
package org.bukkit.entity;

public enum EntityType {
    PLAYER,
    CREEPER, ZOMBIE, SKELETON, SPIDER, ENDERMAN,
    BLAZE, WITHER_SKELETON, SLIME, MAGMA_CUBE, GUARDIAN,
    GHAST, WITCH, STRAY, HUSK, ZOMBIE_VILLAGER,
    DROWNED, PHANTOM, RAVAGER, SHULKER, ENDERMITE,
    SILVERFISH, CAVE_SPIDER, HOGLIN, PIGLIN, PIGLIN_BRUTE,
    STRIDER, ZOGLIN, WARDEN,
    COW
}
