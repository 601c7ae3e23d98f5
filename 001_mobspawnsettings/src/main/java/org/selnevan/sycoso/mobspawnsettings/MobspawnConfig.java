/*
 * Holds the plugin's spawn settings: booleans choosing which spawn reasons are handled, plus one
 * record per mob name with a keep-one-in-X rate and a range of extra mobs to add. The constructor
 * must run before loadConfiguration, because it fills the static mobs array that both the default
 * builder and the loader walk. Loading merges the file's values over the current field values,
 * corrects them, and writes the file back.
 */
package org.selnevan.sycoso.mobspawnsettings;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.MemoryConfiguration;
import org.bukkit.configuration.file.FileConfiguration;

public class MobspawnConfig {
	/**
	 * Per-mob settings: the starting values 1, 0 and 0 keep every spawn and add none, which the
	 * listener treats as leaving that mob alone.
	 */
	public class MobspawnConfigMob {
		public String name;
		public int spawnEveryX = 1;
		public int minSpawnAdd = 0;
		public int maxSpawnAdd = 0;

		MobspawnConfigMob(String mobName) {
			name = mobName;
		}
	}

	MobspawnSettings mainclass;

	/**
	 * These are static so the listener reads them directly, and their starting values are also the
	 * defaults written for keys the file lacks.
	 */
	public static boolean naturalSpawn = true;
	public static boolean jockey = false;
	public static boolean chunkGen = true;
	public static boolean spawner = true;
	public static boolean egg = false;
	public static boolean spawnerEgg = false;
	public static boolean lightning = false;
	public static boolean breeding = false;
	public static boolean slimeSplit = true;

	/**
	 * This is static, yet each constructor call rebuilds it, so a new instance drops any settings
	 * loaded into the previous array.
	 */
	public static MobspawnConfigMob[] mobs;

	/**
	 * The listener matches these names against the spawning entity type's name, so a type not
	 * listed here has no record and is never touched.
	 */
	private static final String[] moblist = { "Creeper", "Skeleton", "Spider", "Giant", "Zombie",
			"Slime", "Ghast", "PigZombie", "Enderman", "CaveSpider", "Silverfish", "Blaze",
			"LavaSlime", "EnderDragon", "Pig", "Sheep", "Cow", "Chicken", "Squid", "Wolf",
			"MushroomCow", "Ozelot", "Villager" };

	public MobspawnConfig(MobspawnSettings main) {
		mainclass = main;

		mobs = new MobspawnConfigMob[moblist.length];

		for (int i = 0; i < moblist.length; i++) {
			mobs[i] = new MobspawnConfigMob(moblist[i]);
		}
	}

	/**
	 * Takes a snapshot of the current field values, so on a first load these are the starting
	 * values, and on a later reload they are whatever was loaded last.
	 */
	private Configuration buildDefaultCfg() {
		Configuration defaultCfg = new MemoryConfiguration();

		defaultCfg.set("MobspawnConfig.NaturalSpawn", naturalSpawn);
		defaultCfg.set("MobspawnConfig.Jockey", jockey);
		defaultCfg.set("MobspawnConfig.ChunkGen", chunkGen);
		defaultCfg.set("MobspawnConfig.Spawner", spawner);
		defaultCfg.set("MobspawnConfig.Egg", egg);
		defaultCfg.set("MobspawnConfig.SpawnerEgg", spawnerEgg);
		defaultCfg.set("MobspawnConfig.Lightning", lightning);
		defaultCfg.set("MobspawnConfig.Breeding", breeding);
		defaultCfg.set("MobspawnConfig.SlimeSplit", slimeSplit);

		for (MobspawnConfigMob mob : mobs) {
			defaultCfg.set("MobspawnConfig.Mob." + mob.name + ".SpawnEveryX", mob.spawnEveryX);
			defaultCfg.set("MobspawnConfig.Mob." + mob.name + ".MinSpawnAdd", mob.minSpawnAdd);
			defaultCfg.set("MobspawnConfig.Mob." + mob.name + ".MaxSpawnAdd", mob.maxSpawnAdd);
		}

		return defaultCfg;
	}

	public void loadConfiguration() {
		MobspawnSettings.getLog().info("loading configuration");

		FileConfiguration cfg = mainclass.getConfig();

		// Defaults answer any key the file lacks, and copyDefaults makes those keys part of the
		// file content, so saveConfig below writes them out.
		cfg.setDefaults(buildDefaultCfg());
		cfg.options().copyDefaults(true);

		naturalSpawn = cfg.getBoolean("MobspawnConfig.NaturalSpawn");
		jockey = cfg.getBoolean("MobspawnConfig.Jockey");
		chunkGen = cfg.getBoolean("MobspawnConfig.ChunkGen");
		spawner = cfg.getBoolean("MobspawnConfig.Spawner");
		egg = cfg.getBoolean("MobspawnConfig.Egg");
		spawnerEgg = cfg.getBoolean("MobspawnConfig.SpawnerEgg");
		lightning = cfg.getBoolean("MobspawnConfig.Lightning");
		breeding = cfg.getBoolean("MobspawnConfig.Breeding");
		slimeSplit = cfg.getBoolean("MobspawnConfig.SlimeSplit");

		for (MobspawnConfigMob mob : mobs) {
			mob.spawnEveryX = cfg.getInt("MobspawnConfig.Mob." + mob.name + ".SpawnEveryX");
			mob.minSpawnAdd = cfg.getInt("MobspawnConfig.Mob." + mob.name + ".MinSpawnAdd");
			mob.maxSpawnAdd = cfg.getInt("MobspawnConfig.Mob." + mob.name + ".MaxSpawnAdd");

			// A negative rate becomes positive, so -4 becomes 4, while 0 stays 0, which makes the
			// listener cancel every spawn of that mob.
			mob.spawnEveryX = Math.abs(mob.spawnEveryX);

			// An inverted range collapses to a fixed count: min 5 with max 2 becomes 5 to 5.
			if (mob.minSpawnAdd > mob.maxSpawnAdd) {
				MobspawnSettings.getLog().warning(
						mob.name + ": minimal spawn multiplier (" + mob.minSpawnAdd
								+ ") is bigger than maximal multiplier (" + mob.maxSpawnAdd + ")");
				mob.maxSpawnAdd = mob.minSpawnAdd;
			}
		}

		// Saving after the corrections means the corrected values replace what was written in the
		// file.
		mainclass.saveConfig();

		MobspawnSettings.getLog().info("configuration loaded");
	}

	/**
	 * Scans the array for an exact, case-sensitive name match and returns null when no record
	 * matches.
	 */
	public MobspawnConfigMob getMobconfig(String mobname) {
		for (MobspawnConfigMob mob : mobs) {
			if (mob.name.equals(mobname)) {
				return mob;
			}
		}

		return null;
	}

}
