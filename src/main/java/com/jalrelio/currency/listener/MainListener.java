/*
 * On each player join, writes every existing currency's current value for that player back through
 * the active currency service. With FileCurrencyService, a player who has no stored balance reads
 * as 0, so this stores an explicit 0 entry for them.
 */
package com.jalrelio.currency.listener;

import com.jalrelio.currency.service.currency.CurrencyService;
import com.jalrelio.currency.service.currency.ICurrencyService;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class MainListener implements Listener {

    @EventHandler
    public void playerJoinEvent(final PlayerJoinEvent playerJoinEvent) {
        final Player player = playerJoinEvent.getPlayer();
        ICurrencyService currencyService = CurrencyService.getCurrencyService();

        List<String> currencyIds = currencyService.getCurrencyIds();
        for (String currencyId : currencyIds) {
            // With FileCurrencyService, each call saves the data file, so a join with N currencies
            // causes N saves.
            currencyService.setCurrencyValue(currencyId, player.getName(),
                    currencyService.getCurrencyValue(currencyId, player.getName()));
        }
    }

}
