/*
 * Parses one world's section, or the default section, into enabled spawn-reason keys and per-mob
 * settings, correcting bad values as it goes and logging each problem as severe. A mob is read
 * only if its name is in MsConfig.moblist and a "Mob.<name>" entry exists. getMobconfig returns a
 * mob's settings only when the requested spawn-reason key is enabled in the same section.
 */
package org.selnevan.sycoso.mobspawnsettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.configuration.ConfigurationSection;
import org.selnevan.sycoso.mobspawnsettings.MsConfig.MsConfigMob;

public class MsConfigWorld {
	public final String worldname;
	private List<String> spawntypes;
	private List<MsConfigMob> mobs;

	public MsConfigWorld(String pWorldname, ConfigurationSection cfg) {
		this.worldname = pWorldname;

		spawntypes = new ArrayList<String>();
		Set<String> confSpawns = cfg.getKeys(false);
		// Every top-level key whose value reads as true counts as an enabled spawn reason, for
		// example "NaturalSpawn: true".
		for (String spawnType : confSpawns) {
			if (spawnType != "Mob") {
				if (cfg.getBoolean(spawnType))
					spawntypes.add(spawnType);
			}
		}

		mobs = new ArrayList<MsConfigMob>();
		for (String mobname : MsConfig.moblist) {
			if (cfg.get("Mob." + mobname) != null) {
				MsConfigMob newmob = new MsConfigMob(mobname);
				String mobpath = "Mob." + mobname;
				// Negative counts are made positive, so SpawnEveryX: -4 behaves like 4.
				newmob.spawnEveryX = Math.abs(cfg.getInt(mobpath
						+ ".SpawnEveryX", 1));
				newmob.minSpawnAdd = Math.abs(cfg.getInt(mobpath
                        + ".MinSpawnAdd", 0));
                newmob.maxSpawnAdd = Math.abs(cfg.getInt(mobpath
                        + ".MaxSpawnAdd", 0));
                // A positive maximum below the minimum pulls the minimum down, so Min 5 and Max 2
                // become 2 and 2; a maximum of 0 turns off extra spawns and leaves the minimum as
                // read.
                if (newmob.maxSpawnAdd > 0
                        && newmob.maxSpawnAdd < newmob.minSpawnAdd)
                    newmob.minSpawnAdd = newmob.maxSpawnAdd;

                newmob.health = cfg.getInt(mobpath + ".Health", -1);
                int minLightLevel = cfg.getInt(
                        mobpath + ".MinLightLevel", 0);
                int maxLightLevel = cfg.getInt(
                        mobpath + ".MaxLightLevel", 15);
                // Each bound is reset on its own when outside 0 to 15; only then is the pair
                // compared, and an inverted pair such as 12 and 3 is reset to the full range.
                if (minLightLevel < 0 || minLightLevel > 15) {
                    MsMain.getLog().severe(
                            pWorldname
                                    + ": "
                                    + mobname
                                    + ": minLightLevel is "
                                    + minLightLevel
                                    + " and therefore smaller than 0 or larger than 15!");
                    minLightLevel = 0;
                }
                if (maxLightLevel < 0 || maxLightLevel > 15) {
                    MsMain.getLog().severe(
                            pWorldname
                                    + ": "
                                    + mobname
                                    + ": maxLightLevel is "
                                    + maxLightLevel
                                    + " and therefore smaller than 0 or larger than 15!");
                    maxLightLevel = 15;
                }
                if (minLightLevel > maxLightLevel) {
                    MsMain.getLog().severe(
                            pWorldname
                                    + ": "
                                    + mobname
                                    + ": minLightLevel ("
                                    + minLightLevel
                                    + ") is larger than maxLightLevel ("
                                    + maxLightLevel + "), resetting both!");
                    minLightLevel = 0;
                    maxLightLevel = 15;
                }
                newmob.minLightLevel = (byte) minLightLevel;
                newmob.maxLightLevel = (byte) maxLightLevel;

                String biome = cfg.getString(
                        mobpath + ".Biome", "*").trim();
                // "*" or a missing entry means any biome; an unknown name is logged and also
                // leaves the biome unrestricted.
                if (biome.equals("*") == false) {
					try {
						newmob.biome = Biome.valueOf(biome);
					} catch (IllegalArgumentException e) {
						MsMain.getLog().severe(
								"Biome \"" + biome + "\" doesn't exist");
						newmob.biome = null;
					}
				}

				int iBlock = cfg.getInt(
						mobpath + ".Block", -1);
				// A positive number is looked up as a block id, while a text value reads as -1
				// here and falls through to a lookup by material name. An unknown block leaves
				// block null, so no block check is made.
				if (iBlock > 0) {
					newmob.block = Material.getMaterial(iBlock);
					if (newmob.block == null)
						MsMain.getLog().severe(
								"Block no. \"" + iBlock + "\" doesn't exist");
				} else {
					String sBlock = cfg.getString(mobpath + ".Block", "*")
							.trim();
					if (sBlock.equals("*") == false) {
						newmob.block = Material.getMaterial(sBlock);
						if (newmob.block == null)
							MsMain.getLog().severe(
									"Block \"" + sBlock + "\" doesn't exist");
					}
				}

				mobs.add(newmob);
			}
		}

	}

	public MsConfigMob getMobconfig(String mobname, String spawnreason) {
		// A spawn reason that is not enabled for this section gives null before any mob is
		// searched.
		if (spawntypes.contains(spawnreason)) {
			for (MsConfigMob mob : mobs) {
				if (mob.name.compareToIgnoreCase(mobname) == 0) {
					return mob;
				}
			}
		}
		return null;
	}
}
