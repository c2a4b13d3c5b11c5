// Stand-in for the Bukkit API's player (not the real Bukkit API).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
