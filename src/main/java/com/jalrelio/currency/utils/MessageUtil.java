/*
 * Turns '&' color codes into chat colors and fills PlaceholderAPI placeholders for a given player.
 */
package com.jalrelio.currency.utils;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MessageUtil {
    public static String replaceColors(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public static String replacePlaceHolders(String message, Player player) {
        // Colors are translated before placeholders are filled.
        return PlaceholderAPI.setPlaceholders(player, replaceColors(message));
    }
}
