/*
 * Handles each creature spawn that is not already cancelled, using the settings MsConfig returns
 * for the entity's type, world and spawn reason. It may cancel the spawn, spawn extra mobs of the
 * same type at the same spot, and set health on each of them.
 */
package org.selnevan.sycoso.mobspawnsettings;

import java.util.Random;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class MsListener implements Listener {
	MsMain main;
	MsConfig config;
	Random rand;
	
	public MsListener(MsMain plugin, MsConfig cfg) {
		main = plugin;
		config = cfg;
		rand = new Random();
	}
	
	@EventHandler (ignoreCancelled = true)
	public void onCreatureSpawnEvent(CreatureSpawnEvent event) {
		MsConfig.MsConfigMob mob = config.getMobconfig(event.getEntityType().getName(),
				event.getLocation().getWorld().getName(), event.getSpawnReason());
		if (mob == null)
			return;
		
		// Check the spawn frequency
		if (mob.spawnEveryX == 0) {
			event.setCancelled(true);
			return;
		}
		else if (mob.spawnEveryX != 1) {
			// Let only one in spawnEveryX spawns through on average
			if (rand.nextInt(mob.spawnEveryX) != 0) {
				event.setCancelled(true);
				return;
			}
		}
		
		// Add more mobs if necessary
		if (mob.maxSpawnAdd > 0) {
			int addMobs = 0;
			if (mob.maxSpawnAdd == mob.minSpawnAdd) {
				addMobs = mob.minSpawnAdd;
			}
			else {
				// With min 1 and max 3, nextInt(3) gives 0 to 2, which makes 1 to 3 extra mobs.
				addMobs = rand.nextInt(Math.abs(mob.maxSpawnAdd - mob.minSpawnAdd) + 1)
						+ mob.minSpawnAdd;
			}
			
			for (int i = 0; i < addMobs; i++) {
				LivingEntity addMob = (LivingEntity) event.getEntity().getWorld().
						spawnEntity(event.getLocation(), event.getEntityType());
				adjustMobStats(addMob, mob);
			}
		}
		
		// Setup stats
		adjustMobStats(event.getEntity(), mob);
	}
	
	private void adjustMobStats(LivingEntity mob, MsConfig.MsConfigMob settings) {
		// If health is less than 0, just leave it
		if (settings.health >= 0) {
			// Health is capped at the entity's own maximum, since Bukkit rejects health above it.
			mob.setHealth(Math.min(settings.health, mob.getMaxHealth()));
		}
	}
}
