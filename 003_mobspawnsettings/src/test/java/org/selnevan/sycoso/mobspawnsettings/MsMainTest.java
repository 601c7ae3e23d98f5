/*
 * Tests of per-mob light, biome and block rules, of mobs matched by the game's internal type name,
 * of bad rule values, and of msreload with its permission check. Each test starts the plugin in
 * the stub server with a config.yml, then sets blocks, ops players and spawns through console
 * lines. write changes the file after start, so only a reload picks it up.
 */
package org.selnevan.sycoso.mobspawnsettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MsMainTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private File config;

	@Before
	public void setUp() {
		server = new Server(dir.getRoot(), new PrintStream(out, true));
		config = new File(dir.getRoot(), "plugins/MobspawnSettings/config.yml");
	}

	private String start(String yaml) throws Exception {
		if (yaml != null) {
			config.getParentFile().mkdirs();
			Files.writeString(config.toPath(), yaml);
		}
		server.load(new File("target/classes"));
		return out.toString();
	}

	private String run(String... lines) {
		out.reset();
		for (String line : lines)
			server.console(line);
		return out.toString();
	}

	private void write(String yaml) throws Exception {
		Files.writeString(config.toPath(), yaml);
	}

	@Test
	public void firstStartWritesPackedConfig() throws Exception {
		start(null);
		try (InputStream packed = getClass().getResourceAsStream("/config.yml")) {
			assertArrayEquals(packed.readAllBytes(), Files.readAllBytes(config.toPath()));
		}
	}

	@Test
	public void oldSectionIsUpgraded() throws Exception {
		String log = start("{MobspawnConfig: {NaturalSpawn: true, Mob: {Creeper: {SpawnEveryX: 0}}}}");
		assertTrue(log, log.contains("Upgrading config.yml"));
		// The flow-style input comes back in block style, with Creeper's missing MinSpawnAdd and
		// MaxSpawnAdd written as 0.
		assertEquals("Default:\n  NaturalSpawn: true\n  Mob:\n    Creeper:\n"
				+ "      SpawnEveryX: 0\n      MinSpawnAdd: 0\n      MaxSpawnAdd: 0\n", Files.readString(config.toPath()));
		assertEquals("Creeper NATURAL w 0 64 0: cancelled\n", run("spawn Creeper NATURAL w 0 64 0"));
	}

	@Test
	public void lightBiomeAndBlockRules() throws Exception {
		// Unset stub blocks are AIR at light 15 in PLAINS. The Creeper, limited to light 4 to 10,
		// is cancelled until its block gets light 7. The Zombie needs DESERT, which 0 64 0 now has
		// and 5 64 5 lacks. The Spider needs STONE one block below. Skeleton's Block 1 is a
		// material id, STONE in the stub's table.
		start("{Default: {NaturalSpawn: true, Mob: {Creeper: {MinLightLevel: 4, MaxLightLevel: 10},"
				+ " Zombie: {Biome: DESERT}, Spider: {Block: STONE, Health: 30}, Skeleton: {Block: 1}}}}");
		assertEquals("Creeper NATURAL w 0 64 0: cancelled\n"
				+ "Creeper NATURAL w 0 64 0: spawned, health 20.0\n"
				+ "Zombie NATURAL w 0 64 0: spawned, health 20.0\n"
				+ "Zombie NATURAL w 5 64 5: cancelled\n"
				+ "Spider NATURAL w 0 64 0: cancelled\n"
				+ "Spider NATURAL w 0 64 0: spawned, health 20.0\n"
				+ "Skeleton NATURAL w 0 64 0: spawned, health 20.0\n"
				+ "Skeleton NATURAL w 5 64 5: cancelled\n"
				+ "Skeleton NATURAL w 5 0 5: spawned, health 20.0\n",
				run("spawn Creeper NATURAL w 0 64 0", "block w 0 64 0 AIR 7 DESERT", "spawn Creeper NATURAL w 0 64 0",
						"spawn Zombie NATURAL w 0 64 0", "spawn Zombie NATURAL w 5 64 5",
						"spawn Spider NATURAL w 0 64 0", "block w 0 63 0 STONE", "spawn Spider NATURAL w 0 64 0",
						"spawn Skeleton NATURAL w 0 64 0", "spawn Skeleton NATURAL w 5 64 5", "spawn Skeleton NATURAL w 5 0 5"));
	}

	@Test
	public void extraMobsAreLeftAloneAndMobsAreFoundByTypeName() throws Exception {
		// Horse in the config cancels the type the server names EntityHorse. With Custom on, the
		// two CUSTOM Creepers the rule adds are not multiplied again.
		start("{Default: {NaturalSpawn: true, Custom: true, Mob: {Creeper: {MinSpawnAdd: 2, MaxSpawnAdd: 2},"
				+ " Horse: {SpawnEveryX: 0}}}}");
		assertEquals("Creeper NATURAL w 0 64 0: spawned, health 20.0\n"
				+ "Creeper CUSTOM w 0 64 0: spawned, health 20.0\n"
				+ "Creeper CUSTOM w 0 64 0: spawned, health 20.0\n"
				+ "EntityHorse NATURAL w 0 64 0: cancelled\n",
				run("spawn Creeper NATURAL w 0 64 0", "spawn EntityHorse NATURAL w 0 64 0"));
	}

	@Test
	public void badRulesAreResetOrLeftOff() throws Exception {
		// Each bad value must log a SEVERE line. The run shows that none of Zombie's bad light,
		// biome or block rules, nor Spider's block 999, stops a NATURAL spawn.
		String log = start("{Default: {NaturalSpawn: true, Mob: {Creeper: {MinLightLevel: -1, MaxLightLevel: 16},"
				+ " Zombie: {MinLightLevel: 12, MaxLightLevel: 3, Biome: MOON, Block: GOLD}, Spider: {Block: 999}}}}");
		for (String line : new String[] { "Default: Creeper: minLightLevel is -1", "Default: Creeper: maxLightLevel is 16",
				"Default: Zombie: minLightLevel (12) is larger than maxLightLevel (3)", "Biome \"MOON\" doesn't exist",
				"Block \"GOLD\" doesn't exist", "Block no. \"999\" doesn't exist" })
			assertTrue(log, log.contains("[SEVERE] [MobspawnSettings] " + line));
		assertEquals("Zombie NATURAL w 0 64 0: spawned, health 20.0\n"
				+ "Spider NATURAL w 0 64 0: spawned, health 20.0\n",
				run("block w 0 64 0 AIR 5", "spawn Zombie NATURAL w 0 64 0", "spawn Spider NATURAL w 0 64 0"));
	}

	@Test
	public void msreloadReadsTheFileAgain() throws Exception {
		String rule = "{Worlds: {w: {NaturalSpawn: true, Mob: {Creeper: {SpawnEveryX: 0}}}}}";
		start(rule);
		// The file no longer holds the rule, but the plugin keeps what it read until a reload.
		write("{Worlds: {}}");
		// bob is not op, so his reload is refused and the Creeper stays cancelled.
		assertEquals("[to bob] You don't have the required permissions MobspawnSettings.settings\n"
				+ "Creeper NATURAL w 0 64 0: cancelled\n", run("as bob msreload", "spawn Creeper NATURAL w 0 64 0"));
		// The console may reload, so the emptied file takes effect.
		assertTrue(run("msreload", "spawn Creeper NATURAL w 0 64 0").endsWith("Creeper NATURAL w 0 64 0: spawned, health 20.0\n"));
		write(rule);
		// Once op, alice has every permission, and her reload brings back the cancelling rule.
		assertTrue(run("op alice", "as alice msreload", "spawn Creeper NATURAL w 0 64 0").endsWith("Creeper NATURAL w 0 64 0: cancelled\n"));
	}
}
