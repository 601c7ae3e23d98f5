// Stand-in for the Bukkit API: a world of the stand-in server, holding the blocks set in it.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

public class World {
	private final Server server;
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();

	World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** A block never set is AIR, with light 15, in PLAINS. */
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(Material.AIR, (byte) 15, Biome.PLAINS));
	}

	void setBlock(int x, int y, int z, Block block) {
		blocks.put(x + " " + y + " " + z, block);
	}

	/** Spawns a creature as a plug-in asks, firing CreatureSpawnEvent with reason CUSTOM. */
	public Entity spawnEntity(Location location, EntityType type) {
		return spawn(location, type, SpawnReason.CUSTOM);
	}

	LivingEntity spawn(Location location, EntityType type, SpawnReason reason) {
		CreatureSpawnEvent event = new CreatureSpawnEvent(new LivingEntity(type, location.clone()), reason);
		server.spawned.add(event);
		server.getPluginManager().callEvent(event);
		return event.getEntity();
	}
}
