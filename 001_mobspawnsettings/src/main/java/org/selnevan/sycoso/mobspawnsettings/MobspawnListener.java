/*
 * Acts on creature spawns whose reason is switched on in the shared settings, using that mob's
 * record. A spawn survives with a chance of one in spawnEveryX, and a surviving spawn adds between
 * minSpawnAdd and maxSpawnAdd copies at the same location. Spawns with other reasons, unlisted
 * types or default records pass through untouched.
 */
package org.selnevan.sycoso.mobspawnsettings;

import java.util.Random;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

public class MobspawnListener implements Listener {
	MobspawnSettings main;
	MobspawnConfig config;

	Random rand;

	public MobspawnListener(MobspawnSettings mainPlugin, MobspawnConfig mobConfig) {
		main = mainPlugin;
		config = mobConfig;

		rand = new Random();
	}

	/**
	 * Spawns that another listener has already cancelled are skipped.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onCreatureSpawnEvent(CreatureSpawnEvent event) {
		SpawnReason reason = event.getSpawnReason();

		if ((reason == SpawnReason.NATURAL && MobspawnConfig.naturalSpawn)
				|| (reason == SpawnReason.JOCKEY && MobspawnConfig.jockey)
				|| (reason == SpawnReason.CHUNK_GEN && MobspawnConfig.chunkGen)
				|| (reason == SpawnReason.SPAWNER && MobspawnConfig.spawner)
				|| (reason == SpawnReason.EGG && MobspawnConfig.egg)
				|| (reason == SpawnReason.SPAWNER_EGG && MobspawnConfig.spawnerEgg)
				|| (reason == SpawnReason.LIGHTNING && MobspawnConfig.lightning)
				|| (reason == SpawnReason.BREEDING && MobspawnConfig.breeding)
				|| (reason == SpawnReason.SLIME_SPLIT && MobspawnConfig.slimeSplit)) {
			MobspawnConfig.MobspawnConfigMob mob = config.getMobconfig(event.getEntityType()
					.getName());

			if (mob == null) {
				return;
			}

			// A record at its defaults keeps every spawn and adds none, so the spawn is left as it
			// is.
			if ((mob.spawnEveryX == 1) && (mob.minSpawnAdd == 0) && (mob.maxSpawnAdd == 0)) {
				return;
			}

			boolean keepSpawn = false;

			// With spawnEveryX 3, nextInt(3) yields 0, 1 or 2, and only 0 keeps the spawn, so one
			// in three survive. With 0, keepSpawn stays false and the spawn is always cancelled.
			if (mob.spawnEveryX > 0) {
				keepSpawn = (rand.nextInt(Math.abs(mob.spawnEveryX)) == 0);
			}

			if (keepSpawn) {
				if (mob.maxSpawnAdd > 0) {
					// spawn additional mobs
					int addMobs = mob.minSpawnAdd;

					// The added amount runs from 0 to max minus min inclusive: min 1 with max 3
					// gives 1 plus 0 to 2, so 1 to 3 extras.
					if (mob.maxSpawnAdd - mob.minSpawnAdd > 0) {
						addMobs += rand.nextInt(Math.abs(mob.maxSpawnAdd - mob.minSpawnAdd) + 1);
					}

					// If addMobs is negative, this loop spawns nothing.
					for (int i = 0; i < addMobs; i++) {
						event.getEntity().getWorld()
								.spawnEntity(event.getLocation(), event.getEntityType());
					}
				}
			} else {
				event.setCancelled(true);
			}
		}
	}
}
