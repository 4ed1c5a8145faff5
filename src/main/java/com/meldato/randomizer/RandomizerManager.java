package com.meldato.randomizer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Material;

/**
 * Static holder for the four switches and their item mappings. Mappings derive only from
 * randomSeed plus a per-category offset, which is why only the flags and the seed are saved.
 */
public class RandomizerManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Set only by initialize. Every setter saves through it, so initialize must run first.
     */
    private static Path CONFIG_PATH;

    // Current state
    private static boolean blocksRandomized = false;
    private static boolean chestsRandomized = false;
    private static boolean mobsRandomized = false;
    private static boolean craftingRandomized = false;

    // Random seed for current session
    private static long randomSeed = System.currentTimeMillis();
    /**
     * useSeed replaces this before every map build, so this initial generator only affects picks
     * made outside a build.
     */
    private static Random random = new Random(randomSeed);

    // Randomized mappings (cached for consistency)
    private static Map<String, Material> blockDropMap = new HashMap<>();
    private static Map<String, Material> mobDropMap = new HashMap<>();
    private static Map<String, List<Material>> chestLootMap = new HashMap<>();
    private static Map<String, Material> craftingResultMap = new HashMap<>();

    // All valid items (excluding air and non-items)
    private static List<Material> allItems = new ArrayList<>();

    /**
     * loadConfig runs before cacheItems, yet its map builds work because getRandomItem fills
     * allItems on demand.
     */
    public static void initialize(File dataFolder) {
        CONFIG_PATH = dataFolder.toPath().resolve("randomall.json");
        loadConfig();
        cacheItems();
    }

    /**
     * Draws nothing from random, so filling lazily in the middle of a build does not shift the
     * sequence.
     */
    private static void cacheItems() {
        allItems.clear();
        for (Material material : Material.values()) {
            if (material.isItem() && !material.isAir()) {
                allItems.add(material);
            }
        }
    }

    /**
     * Generate a completely new random seed
     */
    public static void generateNewSeed() {
        randomSeed = System.currentTimeMillis();
        random = new Random(randomSeed);
    }

    /**
     * True when no category holds a mapping built from the current seed.
     */
    private static boolean noMappings() {
        return blockDropMap.isEmpty() && mobDropMap.isEmpty() && chestLootMap.isEmpty()
                && craftingResultMap.isEmpty();
    }

    /**
     * Reseed the generator with a specific seed
     */
    private static void useSeed(long seed) {
        random = new Random(seed);
    }

    public static Material getRandomItem() {
        if (allItems.isEmpty()) {
            cacheItems();
        }
        // Uniform pick. It can return the very item being mapped.
        return allItems.get(random.nextInt(allItems.size()));
    }

    /**
     * May contain duplicates. A count of zero or less gives an empty list.
     */
    public static List<Material> getRandomItems(int count) {
        List<Material> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(getRandomItem());
        }
        return items;
    }

    // Status getters
    public static boolean isBlocksRandomized() {
        return blocksRandomized;
    }

    /**
     * An existing mapping is kept along with its seed. Enabling an empty one draws a new seed only
     * when no other category has a mapping, since only one seed is saved and the others were built
     * from it. Disabling clears it, so the next enable rerolls unless another category is on.
     * Saved on every call, even when the value is unchanged.
     */
    public static void setBlocksRandomized(boolean value) {
        blocksRandomized = value;
        if (value && blockDropMap.isEmpty()) {
            if (noMappings())
                generateNewSeed(); // New seed unless another mapping was built from this one
            generateBlockDropMap();
        } else if (!value) {
            blockDropMap.clear();
        }
        saveConfig();
    }

    public static boolean isChestsRandomized() {
        return chestsRandomized;
    }

    public static void setChestsRandomized(boolean value) {
        chestsRandomized = value;
        if (value && chestLootMap.isEmpty()) {
            if (noMappings())
                generateNewSeed(); // New seed unless another mapping was built from this one
            generateChestLootMap();
        } else if (!value) {
            chestLootMap.clear();
        }
        saveConfig();
    }

    public static boolean isMobsRandomized() {
        return mobsRandomized;
    }

    public static void setMobsRandomized(boolean value) {
        mobsRandomized = value;
        if (value && mobDropMap.isEmpty()) {
            if (noMappings())
                generateNewSeed(); // New seed unless another mapping was built from this one
            generateMobDropMap();
        } else if (!value) {
            mobDropMap.clear();
        }
        saveConfig();
    }

    public static boolean isCraftingRandomized() {
        return craftingRandomized;
    }

    public static void setCraftingRandomized(boolean value) {
        craftingRandomized = value;
        if (value && craftingResultMap.isEmpty()) {
            if (noMappings())
                generateNewSeed(); // New seed unless another mapping was built from this one
            generateCraftingResultMap();
        } else if (!value) {
            craftingResultMap.clear();
        }
        saveConfig();
    }

    // Generate block drop mapping
    private static void generateBlockDropMap() {
        blockDropMap.clear();
        // Same seed and Material order give the same map. Offsets are blocks +0, mobs +1, chests
        // +3 and crafting +4, so each category draws a different sequence.
        useSeed(randomSeed); // Use session seed for consistency
        for (Material material : Material.values()) {
            if (material.isBlock() && !material.isAir()) {
                blockDropMap.put(material.name(), getRandomItem());
            }
        }
    }

    // Generate mob drop mapping
    private static void generateMobDropMap() {
        mobDropMap.clear();
        useSeed(randomSeed + 1); // Slight offset for different sequence
        // Names must match EntityType names, since the listener looks up by getType().name().
        String[] mobTypes = {
                "CREEPER", "ZOMBIE", "SKELETON", "SPIDER", "ENDERMAN",
                "BLAZE", "WITHER_SKELETON", "SLIME", "MAGMA_CUBE", "GUARDIAN",
                "GHAST", "WITCH", "STRAY", "HUSK", "ZOMBIE_VILLAGER",
                "DROWNED", "PHANTOM", "RAVAGER", "SHULKER", "ENDERMITE",
                "SILVERFISH", "CAVE_SPIDER", "HOGLIN", "PIGLIN", "PIGLIN_BRUTE",
                "STRIDER", "ZOGLIN", "WARDEN"
        };
        for (String mob : mobTypes) {
            mobDropMap.put(mob, getRandomItem());
        }
    }

    // Generate chest loot mapping
    private static void generateChestLootMap() {
        chestLootMap.clear();
        useSeed(randomSeed + 3); // Different offset for chests
        String[] lootTables = {
                "simple_dungeon", "abandoned_mineshaft", "buried_treasure",
                "desert_pyramid", "end_city_treasure", "jungle_temple",
                "nether_bridge", "stronghold_corridor", "village_blacksmith",
                "woodland_mansion", "bastion_treasure", "ancient_city"
        };
        for (String table : lootTables) {
            // nextInt(5)+3 gives 3 to 7 items per table.
            chestLootMap.put(table, getRandomItems(random.nextInt(5) + 3));
        }
    }

    // Generate crafting result mapping
    private static void generateCraftingResultMap() {
        craftingResultMap.clear();
        useSeed(randomSeed + 4); // Different offset for crafting
        for (Material material : Material.values()) {
            if (material.isItem() && !material.isAir()) {
                craftingResultMap.put(material.name(), getRandomItem());
            }
        }
    }

    public static Material getRandomizedCraftingResult(String itemName) {
        return craftingResultMap.getOrDefault(itemName, null);
    }

    public static Material getRandomizedBlockDrop(String blockName) {
        return blockDropMap.getOrDefault(blockName, null);
    }

    public static Material getRandomizedMobDrop(String mobType) {
        return mobDropMap.getOrDefault(mobType, null);
    }

    public static List<Material> getRandomizedChestLoot(String lootTable) {
        return chestLootMap.getOrDefault(lootTable, null);
    }

    /**
     * With no mapping, returns a fresh list of 3 to 7 items. Otherwise returns one stored table's
     * list, chosen at random, as the same instance the map holds.
     */
    public static List<Material> getRandomizedChestLoot() {
        if (chestLootMap.isEmpty()) {
            return getRandomItems(random.nextInt(5) + 3);
        }
        List<List<Material>> allLoot = new ArrayList<>(chestLootMap.values());
        return allLoot.get(random.nextInt(allLoot.size()));
    }

    // Reset functions
    public static void resetAll() {
        // Clears flags and mappings but keeps randomSeed, which is still written out.
        blocksRandomized = false;
        chestsRandomized = false;
        mobsRandomized = false;
        craftingRandomized = false;
        blockDropMap.clear();
        mobDropMap.clear();
        chestLootMap.clear();
        craftingResultMap.clear();
        saveConfig();
    }

    public static void randomizeAll() {
        // One seed drives all four builds through their offsets, and any existing mappings are
        // replaced.
        generateNewSeed(); // Fresh seed for all
        blocksRandomized = true;
        chestsRandomized = true;
        mobsRandomized = true;
        craftingRandomized = true;
        generateBlockDropMap();
        generateChestLootMap();
        generateMobDropMap();
        generateCraftingResultMap();
        saveConfig();
    }

    // Save/Load
    private static void saveConfig() {
        try {
            ConfigData config = new ConfigData();
            config.blocksRandomized = blocksRandomized;
            config.chestsRandomized = chestsRandomized;
            config.mobsRandomized = mobsRandomized;
            config.craftingRandomized = craftingRandomized;
            config.randomSeed = randomSeed;
            // Only flags and the seed are written, and the mappings are rebuilt from them on load.
            // An IO failure is only printed, leaving memory changed and the file stale.
            Files.writeString(CONFIG_PATH, GSON.toJson(config));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void loadConfig() {
        // With no file, all flags stay false and the startup seed is kept.
        if (Files.exists(CONFIG_PATH)) {
            try {
                String json = Files.readString(CONFIG_PATH);
                ConfigData config = GSON.fromJson(json, ConfigData.class);
                blocksRandomized = config.blocksRandomized;
                chestsRandomized = config.chestsRandomized;
                mobsRandomized = config.mobsRandomized;
                craftingRandomized = config.craftingRandomized;
                randomSeed = config.randomSeed;

                // Regenerate maps with saved seed for consistency
                if (blocksRandomized)
                    generateBlockDropMap();
                if (chestsRandomized)
                    generateChestLootMap();
                if (mobsRandomized)
                    generateMobDropMap();
                if (craftingRandomized)
                    generateCraftingResultMap();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Data class for JSON
    private static class ConfigData {
        /**
         * Fields missing from the JSON keep these defaults, since Gson builds the object through
         * the no-arg constructor.
         */
        boolean blocksRandomized = false;
        boolean chestsRandomized = false;
        boolean mobsRandomized = false;
        boolean craftingRandomized = false;
        long randomSeed = 0;
    }
}
