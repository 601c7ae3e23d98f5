// Stand-in for the Bukkit API: a player, who as an op has every permission and else none.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private boolean op;

	public Player(String name, PrintStream out) {
		super(out, "[to " + name + "] ");
	}

	public void setOp(boolean value) {
		op = value;
	}

	public boolean hasPermission(String permission) {
		return op;
	}
}
