/*
 * Handles the msreload command: the console and players with the MobspawnSettings.settings
 * permission make the configuration be read again from disk, and players without it get a message
 * instead.
 */
package org.selnevan.sycoso.mobspawnsettings;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.selnevan.sycoso.mobspawnsettings.MsConfig.MsConfigMob;

public class MsCommands implements CommandExecutor {
	protected MsMain main;

	public MsCommands(MsMain _main) {
		main = _main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("msreload")) {
			if (sender instanceof Player) {
				Player player = (Player) sender;
				// Only players are checked, so any other sender, such as the console, reaches the
				// reload without a permission test.
				if (player.hasPermission("MobspawnSettings.settings") == false) {
					sender.sendMessage("You don't have the required permissions MobspawnSettings.settings");
					return true;
				}
			}
			MsConfig config = main.getMsConfig();
			config.reloadConfiguration(false);
			MsConfigMob mob = config.getMobconfig("Creeper", "world",
					SpawnReason.SPAWNER_EGG);
			if (mob == null || mob.block == null) {
				MsMain.getLog().info("null");
			} else {
				MsMain.getLog().info("block: " + mob.block.name());
			}
			return true;
		}
		// Returning false for any other command name tells Bukkit the command was not handled.
		return false;
	}

}
