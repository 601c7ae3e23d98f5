/*
 * Tests of the format with a Default section and per-world Worlds sections, run against the plugin
 * loaded into the stub server. A fresh start must copy the packaged config.yml byte for byte. An
 * old MobspawnConfig root must be rewritten under Default. A world's own section is used in place
 * of Default.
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

	@Test
	public void firstStartWritesPackedConfig() throws Exception {
		start(null);
		// Reads the config.yml resource from the test classpath, so the first-start file must be
		// the packaged one, not a generated dump.
		try (InputStream packed = getClass().getResourceAsStream("/config.yml")) {
			assertArrayEquals(packed.readAllBytes(), Files.readAllBytes(config.toPath()));
		}
	}

	@Test
	public void oldSectionIsUpgraded() throws Exception {
		String log = start("MobspawnConfig:\n  NaturalSpawn: true\n  Egg: false\n  Mob:\n    Creeper:\n"
				+ "      SpawnEveryX: 0\n      MinSpawnAdd: 0\n      MaxSpawnAdd: 0\n");
		assertTrue(log, log.contains("Upgrading config.yml"));
		// The expected file is the input with only the root key renamed, so the upgrade adds no
		// defaults.
		assertEquals("Default:\n  NaturalSpawn: true\n  Egg: false\n  Mob:\n    Creeper:\n"
				+ "      SpawnEveryX: 0\n      MinSpawnAdd: 0\n      MaxSpawnAdd: 0\n", Files.readString(config.toPath()));
		assertEquals("Creeper NATURAL w 0 64 0: cancelled\n", run("spawn Creeper NATURAL w 0 64 0"));
	}

	@Test
	public void worldSectionWinsAndHealthIsSet() throws Exception {
		// nether has its own section, so its Creeper gets one extra spawn at health 8, and its
		// Zombie is not cancelled by Default's SpawnEveryX 0. In w, Default cancels the NATURAL
		// Zombie but leaves the EGG one alone.
		start("{Default: {NaturalSpawn: true, Mob: {Zombie: {SpawnEveryX: 0}, Spider: {Health: 30}}},"
				+ " Worlds: {nether: {NaturalSpawn: true, Mob: {Creeper: {MinSpawnAdd: 1, MaxSpawnAdd: 1, Health: 8}}}}}");
		assertEquals("Creeper NATURAL nether 0 64 0: spawned, health 8.0\n"
				+ "Creeper CUSTOM nether 0 64 0: spawned, health 8.0\n"
				+ "Zombie NATURAL nether 0 64 0: spawned, health 20.0\n"
				+ "Zombie NATURAL w 0 64 0: cancelled\n"
				+ "Zombie EGG w 0 64 0: spawned, health 20.0\n"
				+ "Spider NATURAL w 0 64 0: spawned, health 20.0\n",
				run("spawn Creeper NATURAL nether 0 64 0", "spawn Zombie NATURAL nether 0 64 0",
						"spawn Zombie NATURAL w 0 64 0", "spawn Zombie EGG w 0 64 0", "spawn Spider NATURAL w 0 64 0"));
	}
}
