package com.meldato;

import com.meldato.command.RandomizeCommand;
import com.meldato.listeners.BlockBreakListener;
import com.meldato.listeners.CraftingListener;
import com.meldato.listeners.EntityDeathListener;
import com.meldato.listeners.LootGenerateListener;
import com.meldato.randomizer.RandomizerManager;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class, named in plugin.yml. Loads the saved state, then hands /randomize and
 * the game's events to the command and the four listeners.
 */
public class RandomAll extends JavaPlugin {

    @Override
    public void onEnable() {
        // RandomizerManager writes randomall.json here on every change, so the folder must exist first.
        getDataFolder().mkdirs();
        RandomizerManager.initialize(getDataFolder());

        getCommand("randomize").setExecutor(new RandomizeCommand());
        getServer().getPluginManager().registerEvents(new BlockBreakListener(), this);
        getServer().getPluginManager().registerEvents(new CraftingListener(), this);
        getServer().getPluginManager().registerEvents(new EntityDeathListener(), this);
        getServer().getPluginManager().registerEvents(new LootGenerateListener(), this);
    }
}
