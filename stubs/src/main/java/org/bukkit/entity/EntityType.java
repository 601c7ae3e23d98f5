// Stand-in for the Bukkit API: the kinds of creature, by the names that the plug-in's mob lists use.
package org.bukkit.entity;

public enum EntityType {
	BAT("Bat"), BLAZE("Blaze"), CAVE_SPIDER("CaveSpider"), CHICKEN("Chicken"), COW("Cow"), CREEPER("Creeper"),
	ENDER_DRAGON("EnderDragon"), ENDERMAN("Enderman"), GHAST("Ghast"), GIANT("Giant"), HORSE("Horse"),
	IRON_GOLEM("IronGolem"), LAVA_SLIME("LavaSlime"), MAGMA_CUBE("MagmaCube"), MUSHROOM_COW("MushroomCow"),
	OCELOT("Ocelot"), OZELOT("Ozelot"), PIG("Pig"), PIG_ZOMBIE("PigZombie"), SHEEP("Sheep"),
	SILVERFISH("Silverfish"), SKELETON("Skeleton"), SLIME("Slime"), SNOWMAN("Snowman"), SPIDER("Spider"),
	SQUID("Squid"), VILLAGER("Villager"), WITCH("Witch"), WITHER("Wither"), WOLF("Wolf"), ZOMBIE("Zombie");

	private final String name;

	EntityType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The type whose getName() is name, else null. */
	public static EntityType fromName(String name) {
		for (EntityType type : values()) {
			if (type.name.equals(name))
				return type;
		}
		return null;
	}
}
