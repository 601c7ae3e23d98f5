/*
 * Holds the mob spawn settings from config.yml: an optional Default section plus any per-world
 * sections, each parsed by MsConfigWorld. getMobconfig returns null until loadConfiguration has
 * run. Before parsing, a file in the older MobspawnConfig layout is rewritten to the Default
 * layout and saved. A lookup translates the spawn reason through spawnReasons, then uses the world
 * section with the same name, or Default if none has it.
 */
package org.selnevan.sycoso.mobspawnsettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class MsConfig {
	
	/**
	 * Settings for one mob type; the constructor's values let every spawn through, add no extra
	 * mobs, and mark health and damage as unset with -1.
	 */
	public static class MsConfigMob {
		public String name;
		public int spawnEveryX;
		public int minSpawnAdd;
		public int maxSpawnAdd;
		public int health;
		public int damage;
		
		MsConfigMob(String mobName) {
			spawnEveryX = 1;
			minSpawnAdd = 0;
			maxSpawnAdd = 0;
			health = -1;
			damage = -1;
			name = mobName;
		}
	}
	
	/**
	 * Only mobs named here are read from a section's Mob entries, and the names are compared with
	 * the entity type name the listener passes in.
	 */
	public static final String[] moblist = {"Creeper", "Skeleton", "Spider", "Giant", "Zombie",
		"Slime", "Ghast", "PigZombie", "Enderman", "CaveSpider", "Silverfish", "Blaze",
		"LavaSlime", "EnderDragon", "Pig", "Sheep", "Cow", "Chicken", "Squid", "Wolf",
		"MushroomCow", "Ozelot", "Villager"};
	
	/**
	 * Maps spawn reasons to the key names a section uses to enable them; a reason missing here
	 * looks up null, so it matches no section.
	 */
	public static final Map<CreatureSpawnEvent.SpawnReason, String> spawnReasons;
    static {
        Map<CreatureSpawnEvent.SpawnReason, String> reasonNames = new HashMap<CreatureSpawnEvent.SpawnReason, String>();
        reasonNames.put(CreatureSpawnEvent.SpawnReason.NATURAL, "NaturalSpawn");
        reasonNames.put(CreatureSpawnEvent.SpawnReason.JOCKEY, "Jockey");
        reasonNames.put(CreatureSpawnEvent.SpawnReason.CHUNK_GEN, "ChunkGen");
        reasonNames.put(CreatureSpawnEvent.SpawnReason.SPAWNER, "Spawner");
        reasonNames.put(CreatureSpawnEvent.SpawnReason.EGG, "Egg");
        reasonNames.put(CreatureSpawnEvent.SpawnReason.SPAWNER_EGG, "SpawnerEgg");
        reasonNames.put(CreatureSpawnEvent.SpawnReason.LIGHTNING, "Lightning");
        reasonNames.put(CreatureSpawnEvent.SpawnReason.BREEDING, "Breeding");
        reasonNames.put(CreatureSpawnEvent.SpawnReason.SLIME_SPLIT, "SlimeSplit");
        spawnReasons = Collections.unmodifiableMap(reasonNames);
    }
	
	public MsMain mainclass;
	private MsConfigWorld defaultConfig;
	private List<MsConfigWorld> worlds;
	
	/**
	 * Create a new config for the given plugin.
	 * @param main The main class of MobspawnSettings.
	 */
	public MsConfig(MsMain main) {
		mainclass = main;
		defaultConfig = null;
		worlds = null;
	}
	
	/**
	 * Loads the configuration from file.
	 */
	public void loadConfiguration() {
		FileConfiguration cfg = mainclass.getConfig();
		
		mainclass.saveDefaultConfig();
		
		// Migrate the old "MobspawnConfig" section to the "Default" layout
		if (cfg.get("MobspawnConfig") != null) {
			upgradeConfiguration(cfg);
		}
		
		// Reset so that reloading a file without a Default section drops the old one.
		defaultConfig = null;
		
		if (cfg.get("Default") != null) {
			defaultConfig = new MsConfigWorld("Default", cfg.getConfigurationSection("Default"));
		}
		
		if (worlds == null) {
			worlds = new ArrayList<MsConfigWorld>();
		}
		else {
			// The list is reused on reload, so clearing it keeps earlier worlds from piling up.
			worlds.clear();
		}
		
		if (cfg.get("Worlds") != null) {
			for (String world : cfg.getConfigurationSection("Worlds").getKeys(false)) {
				worlds.add(new MsConfigWorld(world, cfg.getConfigurationSection("Worlds." + world)));
			}
		}
	}
	
	public MsConfigMob getMobconfig(String mobname, String worldname,
			CreatureSpawnEvent.SpawnReason spawnreason) {
		if (worlds != null) {
			for (MsConfigWorld world : worlds) {
				// The first section named exactly like the world wins even if it has no entry for
				// this mob, and Default is used only when no world section matches.
				if (world.worldname.compareTo(worldname) == 0) {
					return world.getMobconfig(mobname, spawnReasons.get(spawnreason));
				}
			}
		}
				
		if (defaultConfig != null) {
			return defaultConfig.getMobconfig(mobname, spawnReasons.get(spawnreason));
		}
		else return null;
	}
	
	/**
	 * Example: MobspawnConfig.Mob.Zombie.SpawnEveryX 3 becomes Default.Mob.Zombie.SpawnEveryX 3.
	 * Under Mob only the three spawn counts are copied, with defaults 1, 0 and 0, while other keys
	 * such as NaturalSpawn move unchanged.
	 */
	private void upgradeConfiguration(FileConfiguration cfg) {
		MsMain.getLog().info("Upgrading config.yml");
		for (String key : cfg.getConfigurationSection("MobspawnConfig").getKeys(false)) {
			if (key.compareTo("Mob") == 0) { // Mob
				for (String mobkey : cfg.getConfigurationSection("MobspawnConfig.Mob").getKeys(false)) {
					cfg.set("Default.Mob." + mobkey + ".SpawnEveryX", cfg.getInt("MobspawnConfig.Mob." + mobkey + ".SpawnEveryX", 1));
					cfg.set("Default.Mob." + mobkey + ".MinSpawnAdd", cfg.getInt("MobspawnConfig.Mob." + mobkey + ".MinSpawnAdd", 0));
					cfg.set("Default.Mob." + mobkey + ".MaxSpawnAdd", cfg.getInt("MobspawnConfig.Mob." + mobkey + ".MaxSpawnAdd", 0));
				}
			}
			else {
				cfg.set("Default." + key, cfg.get("MobspawnConfig." + key));
			}
		}
		// Removing the old section and saving means the next load skips this upgrade.
		cfg.set("MobspawnConfig", null);
		mainclass.saveConfig();
		MsMain.getLog().info("Done upgrading");
	}
}
