// Stand-in for the Bukkit API: who runs a command; the console when not a player.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
	private final PrintStream out;
	private final String prefix;

	public CommandSender(PrintStream out, String prefix) {
		this.out = out;
		this.prefix = prefix;
	}

	public void sendMessage(String message) {
		out.println(prefix + message);
	}
}
