/*
 * Applies the configured rules to each creature spawn. It looks up the mob's settings for the
 * world and spawn reason, then cancels the spawn at the first failed check: the SpawnEveryX
 * chance, the light level at the entity's block, the biome, then the block directly beneath. A
 * spawn that survives may add extra mobs of the same type at the same spot, and health settings go
 * to them and to the original.
 */
package org.selnevan.sycoso.mobspawnsettings;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.selnevan.sycoso.mobspawnsettings.MsConfig.MsConfigMob;

public class MsListener implements Listener {
    MsMain main;
    MsConfig config;
    Random rand;
    boolean addingMobs;

    public MsListener(MsMain _main, MsConfig _config) {
        main = _main;
        config = _config;
        rand = new Random();
    }

    @EventHandler(ignoreCancelled = true)
    public void onCreatureSpawnEvent(CreatureSpawnEvent event) {

        // The extra mobs spawned below fire this event again and are left alone.
        if (addingMobs) {
            return;
        }
        MsConfigMob mob = config.getMobconfig(event.getEntityType().name().replace("_", ""), event.getLocation().getWorld().getName(), event.getSpawnReason());
        if (mob == null) {
            return;
        }
        if (mob.spawnEveryX == 0) {
            event.setCancelled(true);
            return;
        }
        // For X above 1 a spawn survives only when nextInt(X) is 0, so X = 4 keeps about one spawn
        // in four.
        if (mob.spawnEveryX != 1) {
            if (rand.nextInt(mob.spawnEveryX) != 0) {
                event.setCancelled(true);
                return;
            }
        }
        byte lightLevel = event.getEntity().getLocation().getBlock().getLightLevel();
        if (lightLevel < mob.minLightLevel || lightLevel > mob.maxLightLevel) {
            event.setCancelled(true);
            return;
        }
        if (mob.biome != null) {
            if (event.getEntity().getLocation().getBlock().getBiome().equals(mob.biome) == false) {
                event.setCancelled(true);
                return;
            }
        }
        if (mob.block != null) {
            Location loc = event.getLocation().clone();
            // At height 0 or below, the block rule is skipped.
            if (loc.getY() > 0) {
                loc.add(0, -1, 0);
                if (mob.block.equals(loc.getBlock().getType()) == false) {
                    event.setCancelled(true);
                    return;
                }
            }
        }
        if (mob.maxSpawnAdd > 0) {
            int addMobs = 0;
            if (mob.maxSpawnAdd == mob.minSpawnAdd) {
                addMobs = mob.minSpawnAdd;
            } else {
                // The count is nextInt of the difference plus one, plus the minimum, so min 1 and
                // max 4 give nextInt(4) + 1, one to four extra mobs.
                addMobs = rand.nextInt(Math.abs(mob.maxSpawnAdd - mob.minSpawnAdd) + 1) + mob.minSpawnAdd;
            }
            addingMobs = true;
            try {
                for (int i = 0; i < addMobs; i++) {
                    LivingEntity addMob = (LivingEntity) event.getEntity().getWorld().spawnEntity(event.getLocation(), event.getEntityType());
                    adjustMobStats(addMob, mob);
                }
            } finally {
                addingMobs = false;
            }
        }
        adjustMobStats(event.getEntity(), mob);
    }

    /**
     * Health from 0 up to the maximum is applied as is, larger values are capped at the mob's
     * maximum, and negative values such as the default -1 leave health unchanged.
     */
    private void adjustMobStats(LivingEntity mob, MsConfigMob settings) {
        // set health
        if (settings.health >= 0 && settings.health <= mob.getMaxHealth()) {
            mob.setHealth(settings.health);
        } else if (settings.health > mob.getMaxHealth()) {
            mob.setHealth(mob.getMaxHealth());
        }

    }
}
