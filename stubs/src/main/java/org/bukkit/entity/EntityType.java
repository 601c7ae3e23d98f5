// Stand-in for the Bukkit API: the kinds of creature, each with the game's internal name.
package org.bukkit.entity;

public enum EntityType {
	BAT("Bat"), BLAZE("Blaze"), CAVE_SPIDER("CaveSpider"), CHICKEN("Chicken"), COW("Cow"), CREEPER("Creeper"),
	ENDER_DRAGON("EnderDragon"), ENDERMAN("Enderman"), GHAST("Ghast"), GIANT("Giant"), HORSE("EntityHorse"),
	IRON_GOLEM("VillagerGolem"), MAGMA_CUBE("LavaSlime"), MUSHROOM_COW("MushroomCow"), OCELOT("Ozelot"),
	PIG("Pig"), PIG_ZOMBIE("PigZombie"), SHEEP("Sheep"), SILVERFISH("Silverfish"), SKELETON("Skeleton"),
	SLIME("Slime"), SNOWMAN("SnowMan"), SPIDER("Spider"), SQUID("Squid"), VILLAGER("Villager"), WITCH("Witch"),
	WITHER("WitherBoss"), WOLF("Wolf"), ZOMBIE("Zombie");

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
