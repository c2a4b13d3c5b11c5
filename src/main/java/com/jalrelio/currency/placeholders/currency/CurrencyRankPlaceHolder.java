/*
 * Answers identifiers of the form rank_<currency>_<n>_<field>. It returns the name, formatted
 * value or raw value of the entry at position n of that currency's ranked list. check validates
 * the shape and the currency, and execute splits the identifier again.
 */
package com.jalrelio.currency.placeholders.currency;

import com.jalrelio.currency.CurrencyPlayerData;
import com.jalrelio.currency.placeholders.IPlaceHolder;
import com.jalrelio.currency.service.currency.CurrencyService;
import com.jalrelio.currency.service.currency.ICurrencyService;

import org.bukkit.entity.Player;

public class CurrencyRankPlaceHolder implements IPlaceHolder {

    @Override
    public boolean check(Player player, String identifier) {
        String[] identSplit = identifier.split("_");
        // At least four underscore-separated parts are required, and any parts after the fourth
        // are ignored. A currency id that contains an underscore can never match, because only
        // part 1 is taken as the id.
        if (identSplit.length < 4) {
            return false;
        }
        if (!identSplit[0].equalsIgnoreCase("rank")) {
            return false;
        }
        ICurrencyService currencyService = CurrencyService.getCurrencyService();
        return currencyService.isCurrency(identSplit[1]);
    }

    @Override
    public String execute(Player player, String identifier) {
        String[] identSplit = identifier.split("_");
        ICurrencyService currencyService = CurrencyService.getCurrencyService();
        int rank = 1;
        try {
            // A non-numeric part falls back to rank 1, so "rank_gold_x_name" gives the top entry's
            // name.
            rank = Integer.valueOf(identSplit[2]);
        } catch (Exception e) {
            // not a number, fall back to rank 1
        }
        CurrencyPlayerData currencyPlayerData = currencyService.getCurrencyRank(identSplit[1], rank);
        // A rank with no entry gives an empty string.
        if (currencyPlayerData == null) {
            return "";
        }
        if (identSplit[3].equalsIgnoreCase("name")) {
            return currencyPlayerData.getName();
        }
        if (identSplit[3].equalsIgnoreCase("value")) {
            return currencyPlayerData.getFormattedValue();
        }
        if (identSplit[3].equalsIgnoreCase("rawvalue")) {
            return String.valueOf(currencyPlayerData.getValue());
        }
        // Any field other than name, value or rawvalue, compared case-insensitively, gives an
        // empty string.
        return "";
    }

}
