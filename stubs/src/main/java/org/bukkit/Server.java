/*
 * Stand-in for the Minecraft server that hosts the plug-in, and for its Bukkit API. It loads the
 * plug-in jars (or class folders) named on its command line, enables them, and then reads console
 * lines until "stop" or the end of its input:
 *   spawn <Mob> <REASON> <world> <x> <y> <z>          a creature spawns, and what came of it is printed
 *   block <world> <x> <y> <z> <MATERIAL> [<light> [<BIOME>]]   sets a block
 *   op <name>                                         that player has every permission from then on
 *   as <name> <command> [args]                        runs a plug-in's command as that player
 *   <command> [args]                                  runs a plug-in's command as the console
 */
package org.bukkit;

import static java.lang.Integer.parseInt;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final CommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	/** The spawns of the console line being run, in the order they happened. */
	final List<CreatureSpawnEvent> spawned = new ArrayList<>();

	/** A server whose plug-ins keep their data under folder/plugins and that prints to out. */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		this.console = new CommandSender(out, "");
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		for (String plugin : args)
			server.load(new File(plugin));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
			server.console(line);
		server.stop();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** The command that the plug-in's plugin.yml declares, else null. */
	public PluginCommand getCommand(JavaPlugin plugin, String name) {
		PluginCommand command = commands.get(name.toLowerCase());
		return command != null && command.getPlugin() == plugin ? command : null;
	}

	/** Loads a plug-in jar or class folder: reads its plugin.yml, creates its main class and enables it. */
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, Server.class.getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null)
			throw new IllegalArgumentException(file + " holds no plugin.yml");
		FileConfiguration description = new FileConfiguration();
		try (Reader reader = new InputStreamReader(yml.openStream(), StandardCharsets.UTF_8)) {
			description.load(reader);
		}
		String name = description.getString("name", null);
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main", null))
				.getDeclaredConstructor().newInstance();
		ConfigurationSection declared = description.getConfigurationSection("commands");
		if (declared != null) {
			for (String command : declared.getKeys(false))
				commands.put(command.toLowerCase(),
						new PluginCommand(command, declared.getString(command + ".usage", "/" + command), plugin));
		}
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] [" + name + "] " + record.getMessage()
						+ (record.getThrown() == null ? "" : ": " + record.getThrown()));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		plugin.init(this, new File(folder, "plugins/" + name), logger);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	/** Runs one console line; a line it can't read prints why. */
	public void console(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "":
				break;
			case "spawn":
				spawn(words);
				break;
			case "block":
				world(words[1]).setBlock(parseInt(words[2]), parseInt(words[3]), parseInt(words[4]),
						new Block(Material.valueOf(words[5]), words.length > 6 ? Byte.parseByte(words[6]) : 15,
								words.length > 7 ? Biome.valueOf(words[7]) : Biome.PLAINS));
				break;
			case "op":
				player(words[1]).setOp(true);
				break;
			case "as":
				command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
				break;
			default:
				command(console, words);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			out.println("Too few words: " + line);
		} catch (RuntimeException e) {
			out.println("Can't run \"" + line + "\": " + e.getMessage());
		}
	}

	private void spawn(String[] words) {
		EntityType type = EntityType.fromName(words[1]);
		if (type == null)
			throw new IllegalArgumentException("no mob is named " + words[1]);
		SpawnReason reason = SpawnReason.valueOf(words[2]);
		World world = world(words[3]);
		Location location = new Location(world, parseInt(words[4]), parseInt(words[5]), parseInt(words[6]));
		spawned.clear();
		world.spawn(location, type, reason);
		for (CreatureSpawnEvent event : spawned) {
			Location at = event.getLocation();
			out.println(event.getEntityType().getName() + " " + event.getSpawnReason() + " " + world.getName() + " "
					+ (int) at.getX() + " " + (int) at.getY() + " " + (int) at.getZ() + ": "
					+ (event.isCancelled() ? "cancelled" : "spawned, health " + event.getEntity().getHealth()));
		}
	}

	private void command(CommandSender sender, String[] words) {
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null)
			out.println("Unknown command: " + words[0]);
		else if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length)))
			out.println(command.getUsage());
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, key -> new World(this, key));
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player(key, out));
	}

	/** Disables every plug-in. */
	public void stop() {
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}
}
