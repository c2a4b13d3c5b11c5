/*
 * Answers raw_<currency> with the requesting player's balance as plain String.valueOf text,
 * ignoring the currency's format pattern. For example, a balance of 5 shows "5.0" here, while the
 * value placeholder shows "05.00" with the default pattern.
 */
package com.jalrelio.currency.placeholders.currency;

import com.jalrelio.currency.placeholders.IPlaceHolder;
import com.jalrelio.currency.service.currency.CurrencyService;
import com.jalrelio.currency.service.currency.ICurrencyService;

import org.bukkit.entity.Player;

public class CurrencyRawValuePlaceHolder implements IPlaceHolder {

    @Override
    public boolean check(Player player, String identifier) {
        String[] identSplit = identifier.split("_");
        // Two parts are enough and anything after the currency id is ignored, so "raw_gold_extra"
        // is treated the same as "raw_gold".
        if (identSplit.length < 2) {
            return false;
        }
        if (!identSplit[0].equalsIgnoreCase("raw")) {
            return false;
        }
        ICurrencyService currencyService = CurrencyService.getCurrencyService();
        return currencyService.isCurrency(identSplit[1]);
    }

    @Override
    public String execute(Player player, String identifier) {
        String[] identSplit = identifier.split("_");
        ICurrencyService currencyService = CurrencyService.getCurrencyService();
        // A request without a player has no name to look up, so it returns an empty string.
        if (player == null) {
            return "";
        }
        return String.valueOf(currencyService.getCurrencyValue(identSplit[1], player.getName()));
    }

}
