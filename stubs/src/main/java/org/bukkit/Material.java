// Stand-in for the Bukkit API: a handful of block materials with their ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), SAND(12), NETHERRACK(87);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** The material with this id, else null. */
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id)
				return material;
		}
		return null;
	}

	/** The material with this name, else null. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name))
				return material;
		}
		return null;
	}
}
