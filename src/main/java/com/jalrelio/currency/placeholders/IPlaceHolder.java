/*
 * One placeholder handler: check decides whether an identifier belongs to it, and execute builds
 * the text.
 */
package com.jalrelio.currency.placeholders;

import org.bukkit.entity.Player;

public interface IPlaceHolder {

    boolean check(Player player, String identifier);

    String execute(Player player, String identifier);

}
