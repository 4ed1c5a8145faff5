/*
 * Exercises the plugin end to end by feeding console lines to an org.bukkit.Server that has loaded
 * target/classes, then comparing what it prints with what RandomizerManager's static getters
 * report. Expected lines are built from the manager's live mappings rather than fixed materials,
 * so they do not depend on which seed was drawn. restart builds a new Server over the same
 * temporary folder, which reloads the plugin from whatever it saved there.
 */
package com.meldato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldato.randomizer.RandomizerManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plugin as the stand-in server loads it: plugin.yml, RandomAll.onEnable, the
 * registered executor and listeners, in a temporary server folder.
 */
class RandomAllTest {

    /**
     * JUnit gives each test a fresh empty folder as the server root; the plugin's data lands in
     * plugins/RandomAll under it.
     */
    @TempDir
    File folder;
    /**
     * Catches everything the server and plugin print, through an autoflushing PrintStream; run
     * clears it so each call sees only its own output.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        restart();
        // RandomizerManager is static, so state left by another test is cleared here.
        RandomizerManager.resetAll();
    }

    private void restart() throws Exception {
        server = new Server(folder, new PrintStream(out, true));
        // The plugin is read from the compiled classes folder, so plugin.yml and the classes must
        // be built there before the tests run.
        server.load(new File("target/classes"));
    }

    /**
     * Runs the lines in order and returns their combined output split into lines; one input line
     * can print several, as help does.
     */
    private List<String> run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString().lines().toList();
    }

    /**
     * Checks a printed list such as "loot: 2 BONE, 5 STRING" against items: same count, same
     * order, each amount from 1 to most. With items [BONE, STRING] and most 5, "3 BONE" passes
     * while "6 BONE" fails the range check.
     */
    private static void assertAmounts(String line, String prefix, List<Material> items, int most) {
        String[] stacks = line.substring(prefix.length()).split(", ");
        assertEquals(items.size(), stacks.length, line);
        for (int i = 0; i < stacks.length; i++) {
            // The amount is the text before the first space, matching the "AMOUNT MATERIAL" form
            // of ItemStack.toString.
            int amount = Integer.parseInt(stacks[i].split(" ")[0]);
            assertTrue(amount >= 1 && amount <= most, line);
            assertEquals(amount + " " + items.get(i), stacks[i]);
        }
    }

    /**
     * Snapshot of the block-drop lookup for every material in enum order, nulls included, so two
     * snapshots are equal only when each lookup agrees.
     */
    private static List<Material> blockDrops() {
        return Stream.of(Material.values())
                .map(material -> RandomizerManager.getRandomizedBlockDrop(material.name())).toList();
    }

    @Test
    void helpForNoWordOrAnUnknownWord() throws Exception {
        List<String> help = run("randomize");
        assertEquals(8, help.size());
        assertEquals("*:...* RandomAll Commands *..:*", help.get(0));
        assertEquals("  /randomize status - Show current randomization status", help.get(7));
        assertEquals(help, run("randomize dance"));
    }

    @Test
    void blocksToggleAndBrokenBlockDropsMappedItem() throws Exception {
        assertEquals(List.of("drops: 1 STONE"), run("break STONE"));
        assertEquals("[RandomAll] Block Drops is now ENABLED! Let the chaos begin~", run("randomize blocks").get(0));
        // Taken from the live mapping, so any material the seed gave STONE passes; two STONE
        // breaks must print the same item, showing the mapping is fixed rather than drawn per
        // break.
        String mapped = "drops: 1 " + RandomizerManager.getRandomizedBlockDrop("STONE");
        assertEquals(List.of(mapped, mapped, "drops: 1 " + RandomizerManager.getRandomizedBlockDrop("DIRT")),
                run("break STONE", "break STONE", "break DIRT"));
        assertEquals(List.of("[RandomAll] Block Drops is now DISABLED. Back to normal~", "drops: 1 STONE"),
                run("randomize blocks", "break STONE"));
    }

    @Test
    void chestsToggleAndMappedTableLootIsReplaced() throws Exception {
        run("randomize chests");
        assertTrue(RandomizerManager.isChestsRandomized());
        List<Material> items = RandomizerManager.getRandomizedChestLoot("simple_dungeon");
        assertTrue(items.size() >= 3 && items.size() <= 7);
        // The table's own BONE and STRING are replaced wholly; the printed stacks must match the
        // mapped list item by item, with amounts up to 5.
        assertAmounts(run("loot chests/simple_dungeon BONE STRING").get(0), "loot: ", items, 5);
    }

    @Test
    void mobsToggleAndListedMobDropsMappedItem() throws Exception {
        run("randomize mobs");
        Material mapped = RandomizerManager.getRandomizedMobDrop("ZOMBIE");
        // The zombie's ROTTEN_FLESH becomes a single stack of the mapped item with an amount from
        // 1 to 3.
        assertAmounts(run("kill ZOMBIE ROTTEN_FLESH").get(0), "drops: ", List.of(mapped), 3);
    }

    @Test
    void craftingToggleAndResultIsMappedWithRecipeAmount() throws Exception {
        run("randomize crafting");
        // Only the material is swapped; the recipe's amount of 4 is kept.
        assertEquals(List.of("crafted: 4 " + RandomizerManager.getRandomizedCraftingResult("OAK_PLANKS")),
                run("craft OAK_PLANKS 4"));
    }

    @Test
    void allTurnsEverythingOnUnderOneSeedThenOff() throws Exception {
        assertEquals(List.of("[RandomAll] MAXIMUM CHAOS ACTIVATED! Everything is randomized now~"), run("randomize all"));
        assertTrue(RandomizerManager.isBlocksRandomized() && RandomizerManager.isChestsRandomized()
                && RandomizerManager.isMobsRandomized() && RandomizerManager.isCraftingRandomized());
        // Mappings exist while the switches are on; the next test shows the mob lookup giving null
        // once all has turned everything off.
        assertNotNull(RandomizerManager.getRandomizedMobDrop("ZOMBIE"));
        assertEquals(List.of("[RandomAll] All randomizations DISABLED. Peace restored~"), run("randomize all"));
        assertFalse(RandomizerManager.isBlocksRandomized() || RandomizerManager.isChestsRandomized()
                || RandomizerManager.isMobsRandomized() || RandomizerManager.isCraftingRandomized());
    }

    @Test
    void allTurnsEverythingOffWhenOnlyOneCategoryIsOn() throws Exception {
        // With only mobs on, all switches everything off instead of turning the other categories
        // on.
        run("randomize mobs", "randomize all");
        assertFalse(RandomizerManager.isMobsRandomized() || RandomizerManager.isBlocksRandomized());
        assertNull(RandomizerManager.getRandomizedMobDrop("ZOMBIE"));
    }

    @Test
    void resetTurnsEverythingOff() throws Exception {
        run("randomize blocks", "randomize crafting");
        assertEquals(List.of("[RandomAll] Everything has been reset! Fresh start~"), run("randomize reset"));
        assertFalse(RandomizerManager.isBlocksRandomized() || RandomizerManager.isCraftingRandomized());
        // After reset a broken block again drops only itself.
        assertEquals(List.of("drops: 1 STONE"), run("break STONE"));
    }

    @Test
    void statusShowsEachSwitch() throws Exception {
        run("randomize blocks");
        assertEquals(List.of("*:...* RandomAll Status *..:*", "  [ON] Block Drops", "  [OFF] Chest Loot",
                "  [OFF] Mob Drops", "  [OFF] Crafting Results"), run("randomize status"));
    }

    @Test
    void subcommandMatchesAnyCaseAndIgnoresExtraWords() throws Exception {
        // The server strips the leading slash; the plugin must match the subcommand in any case
        // and ignore the words after it.
        run("/randomize BlOcKs now please");
        assertTrue(RandomizerManager.isBlocksRandomized());
    }

    @Test
    void senderWithoutPermissionGetsOnlyTheRefusalEvenForHelp() throws Exception {
        String refusal = "[to Steve] You don't have permission to use this command!";
        // Bare randomize would print help, yet gives only the refusal, so the permission check
        // comes before the subcommand is read.
        assertEquals(List.of(refusal, refusal), run("as Steve randomize", "as Steve randomize blocks"));
        assertFalse(RandomizerManager.isBlocksRandomized());
    }

    @Test
    void flagsAndSeedPersistAndMappingsAreRebuiltOnRestart() throws Exception {
        run("randomize blocks");
        Thread.sleep(5); // so that a seed drawn again for mobs would differ
        run("randomize mobs");
        Material mapped = RandomizerManager.getRandomizedMobDrop("ZOMBIE");
        List<Material> blocks = blockDrops();
        // The data folder is plugins/ plus the name from plugin.yml, under the server root.
        Path saved = folder.toPath().resolve("plugins/RandomAll/randomall.json");
        String json = Files.readString(saved);
        assertTrue(json.contains("\"mobsRandomized\": true") && json.contains("\"randomSeed\""), json);

        // resetAll saves too, since the manager writes randomall.json on every change, so the
        // earlier text is written back; after restart the mappings can only have been rebuilt from
        // the seed and flags in that file.
        RandomizerManager.resetAll();
        Files.writeString(saved, json);
        restart();
        // Materials are enum constants, so identity is the right check.
        assertSame(mapped, RandomizerManager.getRandomizedMobDrop("ZOMBIE"));
        assertEquals(blocks, blockDrops());
        assertTrue(RandomizerManager.isMobsRandomized());
    }

    @Test
    void playersUnlistedMobsUnmappedTablesAndAirResultsAreLeftAsTheyWere() throws Exception {
        run("randomize all");
        // Even with all on, a player's drops, an unmapped mob (COW), an unmapped table
        // (igloo_chest) and an AIR craft result come out as they went in.
        assertEquals(List.of("drops: 1 BONE", "drops: 1 BEEF", "loot: 1 BONE", "crafted: 1 AIR"),
                run("kill PLAYER BONE", "kill COW BEEF", "loot chests/igloo_chest BONE", "craft AIR"));
    }

    @Test
    void publicCallsAnswerAsDocumented() {
        assertFalse(RandomizerManager.getRandomItem().isAir());
        assertEquals(4, RandomizerManager.getRandomItems(4).size());
        assertTrue(RandomizerManager.getRandomItems(0).isEmpty());
        // Chest loot asked for without a table follows the same three-to-seven size rule.
        int size = RandomizerManager.getRandomizedChestLoot().size();
        assertTrue(size >= 3 && size <= 7);
        assertNull(RandomizerManager.getRandomizedCraftingResult("STONE"));

        RandomizerManager.setChestsRandomized(true);
        List<Material> any = RandomizerManager.getRandomizedChestLoot();
        // With chests on, the nameless call returns the very list that one of these twelve tables
        // maps to, compared by identity rather than content.
        assertTrue(List.of("simple_dungeon", "ancient_city", "buried_treasure", "desert_pyramid",
                "end_city_treasure", "jungle_temple", "nether_bridge", "stronghold_corridor", "village_blacksmith",
                "woodland_mansion", "bastion_treasure", "abandoned_mineshaft").stream()
                .anyMatch(table -> RandomizerManager.getRandomizedChestLoot(table) == any));
        // A table outside those twelve has no mapping.
        assertNull(RandomizerManager.getRandomizedChestLoot("igloo_chest"));
    }
}
