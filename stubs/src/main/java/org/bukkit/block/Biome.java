// Stand-in for the Bukkit API: a handful of biomes.
package org.bukkit.block;

public enum Biome {
	PLAINS, DESERT, FOREST, OCEAN, SWAMPLAND, TAIGA
}
