// Stand-in for the Bukkit API: one block of a world, with its type, light level and biome.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final Material type;
	private final byte lightLevel;
	private final Biome biome;

	public Block(Material type, byte lightLevel, Biome biome) {
		this.type = type;
		this.lightLevel = lightLevel;
		this.biome = biome;
	}

	public Material getType() {
		return type;
	}

	public byte getLightLevel() {
		return lightLevel;
	}

	public Biome getBiome() {
		return biome;
	}
}
