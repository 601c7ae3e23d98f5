/*
 * Holds the parsed spawn rules: an optional "Default" section and a list of per-world sections,
 * each built as an MsConfigWorld from config.yml. reloadConfiguration must run before lookups;
 * until then both are null and getMobconfig returns null. A lookup turns the Bukkit spawn reason
 * into its config key through spawnReasons, picks the world section by exact name or else the
 * default, and lets that section decide. Old files with a top-level "MobspawnConfig" section are
 * moved into the "Default" layout and saved before parsing.
 */
package org.selnevan.sycoso.mobspawnsettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

public class MsConfig {

	/**
	 * Per-mob settings whose defaults leave a spawn unchanged: every spawn kept, no extras, health
	 * -1 untouched, light 0 to 15, and a null biome or block matching anything.
	 */
	public static class MsConfigMob {
		public String name;
		public int spawnEveryX = 1;
		public int minSpawnAdd = 0;
		public int maxSpawnAdd = 0;
		public int health = -1;
		public byte minLightLevel = 0;
		public byte maxLightLevel = 15;
		public Biome biome = null;
		public Material block = null;

		MsConfigMob(String _name) {
			name = _name;
		}
	}

	public MsMain mainclass;
	private MsConfigWorld defaultConfig;
	private List<MsConfigWorld> worlds;

	public final static String[] moblist = { "Bat", "Blaze", "CaveSpider",
			"Chicken", "Cow", "Creeper", "EnderDragon", "Enderman", "Ghast",
			"Giant", "Horse", "IronGolem", "MagmaCube", "MushroomCow",
			"Ocelot", "Pig", "PigZombie", "Sheep", "Silverfish", "Skeleton",
			"Slime", "Snowman", "Spider", "Squid", "Villager", "Witch",
			"Wither", "Wolf", "Zombie" };

	/**
	 * Spawn reasons without an entry here map to null, which no section lists, so lookups for them
	 * return null and those spawns are left alone.
	 */
	public static final Map<SpawnReason, String> spawnReasons;
	static {
		Map<SpawnReason, String> spawnReasonNames = new HashMap<>();
		spawnReasonNames.put(SpawnReason.NATURAL, "NaturalSpawn");
		spawnReasonNames.put(SpawnReason.JOCKEY, "Jockey");
		spawnReasonNames.put(SpawnReason.CHUNK_GEN, "ChunkGen");
		spawnReasonNames.put(SpawnReason.SPAWNER, "Spawner");
		spawnReasonNames.put(SpawnReason.EGG, "Egg");
		spawnReasonNames.put(SpawnReason.SPAWNER_EGG, "SpawnerEgg");
		spawnReasonNames.put(SpawnReason.LIGHTNING, "Lightning");
		spawnReasonNames.put(SpawnReason.BUILD_SNOWMAN, "BuildSnowman");
		spawnReasonNames.put(SpawnReason.BUILD_IRONGOLEM, "BuildIronGolem");
		spawnReasonNames.put(SpawnReason.BUILD_WITHER, "BuildWither");
		spawnReasonNames.put(SpawnReason.VILLAGE_DEFENSE, "VillageDefense");
		spawnReasonNames.put(SpawnReason.VILLAGE_INVASION, "VillageInvasion");
		spawnReasonNames.put(SpawnReason.BREEDING, "Breeding");
		spawnReasonNames.put(SpawnReason.SLIME_SPLIT, "SlimeSplit");
		spawnReasonNames.put(SpawnReason.CUSTOM, "Custom");
		spawnReasonNames.put(SpawnReason.DEFAULT, "Default");
		spawnReasons = Collections.unmodifiableMap(spawnReasonNames);
    }

	public MsConfig(MsMain main) {
		mainclass = main;
		defaultConfig = null;
		worlds = null;
	}

    /**
     * With startup false the file is read again first so edits on disk take effect; on startup the
     * default config is saved. The old default and world entries are always dropped, so a removed
     * section stops applying after a reload.
     */
    public void reloadConfiguration(boolean startup) {
        if (startup == false)
            mainclass.reloadConfig();
        FileConfiguration cfg = mainclass.getConfig();

        if (startup)
            mainclass.saveDefaultConfig();

        if (cfg.get("MobspawnConfig") != null)
            upgradeConfiguration(cfg);

        defaultConfig = null;
        if (cfg.get("Default") != null)
            defaultConfig = new MsConfigWorld("Default", cfg.getConfigurationSection("Default"));

        if (worlds == null)
            worlds = new ArrayList<MsConfigWorld>();
        else
            worlds.clear();
        if (cfg.get("Worlds") != null) {
            for (String world : cfg.getConfigurationSection("Worlds").getKeys(false))
                worlds.add(new MsConfigWorld(world, cfg.getConfigurationSection("Worlds." + world)));
        }
    }

	public MsConfigMob getMobconfig(String mobname, String worldname, SpawnReason spawnreason) {
		if (worlds != null) {
			for (MsConfigWorld world : worlds) {
				// The first world with an exactly matching name wins and its result is returned
				// even when null; the default section applies only to worlds with no section of
				// their own.
				if (world.worldname.compareTo(worldname) == 0)
					return world.getMobconfig(mobname, spawnReasons.get(spawnreason));
			}
		}
		if (defaultConfig != null)
			return defaultConfig.getMobconfig(mobname, spawnReasons.get(spawnreason));
		return null;
    }

    private void upgradeConfiguration(FileConfiguration cfg) {
        MsMain.getLog().info("Upgrading config.yml");
        for (String key : cfg.getConfigurationSection("MobspawnConfig").getKeys(false)) {
            if (key.compareTo("Mob") == 0) {
                for (String mobkey : cfg.getConfigurationSection("MobspawnConfig.Mob").getKeys(false)) {
                    // Only these three mob values are carried over, falling back to 1, 0 and 0
                    // when absent.
                    cfg.set("Default.Mob." + mobkey + ".SpawnEveryX", cfg.getInt("MobspawnConfig.Mob." + mobkey + ".SpawnEveryX", 1));
                    cfg.set("Default.Mob." + mobkey + ".MinSpawnAdd", cfg.getInt("MobspawnConfig.Mob." + mobkey + ".MinSpawnAdd", 0));
                    cfg.set("Default.Mob." + mobkey + ".MaxSpawnAdd", cfg.getInt("MobspawnConfig.Mob." + mobkey + ".MaxSpawnAdd", 0));
                }
            } else
                cfg.set("Default." + key, cfg.get("MobspawnConfig." + key));
        }
        cfg.set("MobspawnConfig", null);
        mainclass.saveConfig();
        MsMain.getLog().info("Done upgrading");
    }
}
