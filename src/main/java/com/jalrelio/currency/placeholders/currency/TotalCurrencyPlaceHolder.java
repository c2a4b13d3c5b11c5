/*
 * Answers the identifier "totalcurrency", in any letter case, with the number of defined
 * currencies as text. For example, it returns "3" when the data holds three currency sections.
 */
package com.jalrelio.currency.placeholders.currency;

import com.jalrelio.currency.placeholders.IPlaceHolder;
import com.jalrelio.currency.service.currency.CurrencyService;
import com.jalrelio.currency.service.currency.ICurrencyService;

import org.bukkit.entity.Player;

public class TotalCurrencyPlaceHolder implements IPlaceHolder {

    public static final String placeholderPart = "totalcurrency";

    @Override
    public boolean check(Player player, String identifier) {
        return identifier.equalsIgnoreCase(placeholderPart);
    }

    @Override
    public String execute(Player player, String identifier) {
        ICurrencyService currencyService = CurrencyService.getCurrencyService();
        // The player is ignored, so every viewer sees the same count.
        return String.valueOf(currencyService.getCurrencyIds().size());
    }

}
