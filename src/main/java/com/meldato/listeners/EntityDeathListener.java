/*
 * When mob randomization is on, replaces every drop of a dying non-player entity with 1 to 3 of
 * the item mapped to its type name. Entities whose names are not in the 28-name mob map keep their
 * normal drops.
 */
package com.meldato.listeners;

import com.meldato.randomizer.RandomizerManager;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class EntityDeathListener implements Listener {

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        if (!RandomizerManager.isMobsRandomized())
            return;

        LivingEntity entity = event.getEntity();
        // Skip players
        if (entity instanceof Player)
            return;

        String mobType = entity.getType().name();
        Material randomItem = RandomizerManager.getRandomizedMobDrop(mobType);

        if (randomItem != null && randomItem != Material.AIR) {
            // Clearing first makes the random stack the only item dropped.
            event.getDrops().clear();

            // Drop between 1 and 3 of the random item
            int count = (int) (Math.random() * 3) + 1;
            // Math.random() is in [0,1), so the product truncates to 0, 1 or 2, giving counts of 1
            // to 3. Because it does not come from the seed, the count varies on each kill.
            event.getDrops().add(new ItemStack(randomItem, count));
        }
    }
}
