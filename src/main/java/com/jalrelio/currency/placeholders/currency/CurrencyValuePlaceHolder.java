/*
 * Treats the whole identifier as a currency id. When it names a currency, it returns the
 * requesting player's balance formatted with that currency's pattern.
 */
package com.jalrelio.currency.placeholders.currency;

import com.jalrelio.currency.placeholders.IPlaceHolder;
import com.jalrelio.currency.service.currency.CurrencyService;
import com.jalrelio.currency.service.currency.ICurrencyService;

import org.bukkit.entity.Player;

public class CurrencyValuePlaceHolder implements IPlaceHolder {

    @Override
    public boolean check(Player player, String identifier) {
        ICurrencyService currencyService = CurrencyService.getCurrencyService();
        return currencyService.isCurrency(identifier);
    }

    @Override
    public String execute(Player player, String identifier) {
        ICurrencyService currencyService = CurrencyService.getCurrencyService();
        // A request without a player has no name to look up, so it returns an empty string.
        if (player == null) {
            return "";
        }
        return currencyService.getFormattedCurrencyValue(identifier, player.getName());
    }

}
