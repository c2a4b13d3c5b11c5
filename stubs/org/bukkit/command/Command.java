// Stand-in for the Bukkit API's command (not the real Bukkit API).
package org.bukkit.command;

public abstract class Command {

    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
