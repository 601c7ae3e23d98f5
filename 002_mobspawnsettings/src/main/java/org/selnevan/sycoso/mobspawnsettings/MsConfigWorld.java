package org.selnevan.sycoso.mobspawnsettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public class MsConfigWorld {
	private List<String> spawntypes;
	private List<MsConfig.MsConfigMob> mobs;
	public final String worldname;
	
	public MsConfigWorld(String name, ConfigurationSection cfg) {
		worldname = name;
		spawntypes = new ArrayList<String>();
		
		// Every top-level key set to true is an enabled spawn reason
		
		Set<String> confSpawns = cfg.getKeys(false);
		for (String spawnType : confSpawns) {
			if (spawnType != "Mob" && cfg.getBoolean(spawnType) == true) {
				spawntypes.add(spawnType);
			}
		}
		
		// Section to search for mob configs
		
		mobs = new ArrayList<MsConfig.MsConfigMob>();
		for (String mobname : MsConfig.moblist) {
			if (cfg.get("Mob." + mobname) != null) { // Configuration present
				MsConfig.MsConfigMob newmob = new MsConfig.MsConfigMob(mobname);
				String mobpath = "Mob." + mobname;
				newmob.spawnEveryX = Math.abs(cfg.getInt(mobpath + ".SpawnEveryX", 1));
				newmob.minSpawnAdd = Math.abs(cfg.getInt(mobpath + ".MinSpawnAdd", 0));
				newmob.maxSpawnAdd = Math.abs(cfg.getInt(mobpath + ".MaxSpawnAdd", 0));
				
				if (newmob.maxSpawnAdd > 0 && newmob.maxSpawnAdd < newmob.minSpawnAdd)
					newmob.minSpawnAdd = newmob.maxSpawnAdd;
				
				// Health is capped at 20
				newmob.health = cfg.getInt(mobpath + ".Health", -1);
				if (newmob.health > 20)
					newmob.health = 20;
				
				newmob.damage = cfg.getInt(mobpath + ".Damage", -1);
				
				mobs.add(newmob);
			}
		}
	}
	
	/**
	 * Gets the configuration for a mob in this configuration if it
	 * exists.
	 * @param mobname Name of the mob to get the configuration for.
	 * @param spawnreason A string representation of spawn reason.
	 * @return The configuration for the mob including any spawning
	 *         settings or null if there is no config for the mob.
	 * 
	 * @see MsConfig#spawnReasons
	 */
	public MsConfig.MsConfigMob getMobconfig(String mobname, String spawnreason) {
		if (spawntypes.contains(spawnreason)) {
			for (MsConfig.MsConfigMob mob : mobs) {
				if (mob.name == mobname)
					return mob;
			}
		}
		
		return null;
	}
}
