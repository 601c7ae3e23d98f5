/*
 * End-to-end tests that load the compiled plugin from target/classes into the stub server, with
 * any given config.yml in a temporary folder, then drive spawns through console lines and compare
 * the printed output. start writes the YAML before loading because the plugin reads its file
 * during onEnable. run clears the buffer first, so its result holds only that run's lines.
 */
package org.selnevan.sycoso.mobspawnsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MobspawnSettingsTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private File config;

	@Before
	public void setUp() {
		// Both the console output and the plugin's log handler print to out, so start returns the
		// load log.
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

	@Test
	public void firstStartWritesAllDefaults() throws Exception {
		start(null);
		FileConfiguration cfg = new FileConfiguration();
		try (Reader reader = Files.newBufferedReader(config.toPath())) {
			cfg.load(reader);
		}
		// Comparing the string checks key order as well as the set of keys written.
		assertEquals("[NaturalSpawn, Jockey, ChunkGen, Spawner, Egg, SpawnerEgg, Lightning, Breeding, SlimeSplit, Mob]",
				cfg.getConfigurationSection("MobspawnConfig").getKeys(false).toString());
		for (String flag : new String[] { "NaturalSpawn", "ChunkGen", "Spawner", "SlimeSplit" })
			assertTrue(cfg.getBoolean("MobspawnConfig." + flag));
		for (String flag : new String[] { "Jockey", "Egg", "SpawnerEgg", "Lightning", "Breeding" })
			assertEquals(Boolean.FALSE, cfg.get("MobspawnConfig." + flag));
		assertEquals(23, cfg.getConfigurationSection("MobspawnConfig.Mob").getKeys(false).size());
		for (MobspawnConfig.MobspawnConfigMob mob : MobspawnConfig.mobs) {
			String path = "MobspawnConfig.Mob." + mob.name;
			// The -9 fallback makes a missing key fail instead of reading as 0.
			assertEquals(1, cfg.getInt(path + ".SpawnEveryX", -9));
			assertEquals(0, cfg.getInt(path + ".MinSpawnAdd", -9));
			assertEquals(0, cfg.getInt(path + ".MaxSpawnAdd", -9));
		}
	}

	@Test
	public void enabledReasonsCancelOrAddMobs() throws Exception {
		// Creeper's SpawnEveryX of 0 cancels its NATURAL spawn. Jockey is off, so the JOCKEY
		// Creeper is not touched. The Zombie from the spawner gets exactly two extra spawns, which
		// appear as CUSTOM because World.spawnEntity fires them with that reason.
		start("{MobspawnConfig: {Jockey: false, Mob: {Creeper: {SpawnEveryX: 0},"
				+ " Zombie: {SpawnEveryX: 1, MinSpawnAdd: 2, MaxSpawnAdd: 2}}}}");
		assertEquals("Creeper NATURAL w 0 64 0: cancelled\n"
				+ "Zombie SPAWNER w 0 64 0: spawned, health 20.0\n"
				+ "Zombie CUSTOM w 0 64 0: spawned, health 20.0\n"
				+ "Zombie CUSTOM w 0 64 0: spawned, health 20.0\n"
				+ "Creeper JOCKEY w 0 64 0: spawned, health 20.0\n",
				run("spawn Creeper NATURAL w 0 64 0", "spawn Zombie SPAWNER w 0 64 0", "spawn Creeper JOCKEY w 0 64 0"));
	}

	@Test
	public void badValuesAreCorrected() throws Exception {
		// SpawnEveryX -1 and a minimum of 1 above a maximum of 0: the warning must appear, and the
		// run shows the corrected rule letting the NATURAL Creeper through with exactly one CUSTOM
		// one added.
		String log = start("{MobspawnConfig: {Mob: {Creeper: {SpawnEveryX: -1, MinSpawnAdd: 1, MaxSpawnAdd: 0}}}}");
		assertTrue(log, log.contains("[WARNING] [MobspawnSettings] Creeper: minimal spawn multiplier (1)"
				+ " is bigger than maximal multiplier (0)"));
		assertEquals("Creeper NATURAL w 0 64 0: spawned, health 20.0\n"
				+ "Creeper CUSTOM w 0 64 0: spawned, health 20.0\n", run("spawn Creeper NATURAL w 0 64 0"));
	}
}
