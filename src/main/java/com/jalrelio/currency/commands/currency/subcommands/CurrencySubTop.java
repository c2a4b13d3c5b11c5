/*
 * Handles "<currency> top|baltop|list [page]", sending a page of ranked player balances for a
 * currency. executeCommand checks that the currency exists and that the sender holds the value
 * permission or is an operator. sendCurrentTopList then turns the page number into a start and an
 * end index and fetches that slice from the currency service. It sends each entry formatted by
 * prepareCurrencyValueMessage from the CURRENCY_LIST_VALUE locale template.
 */
package com.jalrelio.currency.commands.currency.subcommands;

import com.jalrelio.currency.CurrencyPlayerData;
import com.jalrelio.currency.Locale;
import com.jalrelio.currency.Permissions;
import com.jalrelio.currency.commands.AbstractSubCommand;
import com.jalrelio.currency.service.currency.CurrencyService;
import com.jalrelio.currency.service.currency.ICurrencyService;
import com.jalrelio.currency.service.locale.ILocaleService;
import com.jalrelio.currency.service.locale.LocaleService;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CurrencySubTop extends AbstractSubCommand {

    public static final String[] SUB_COMMAND_ALIAS = {"top", "baltop", "list"};

    /**
     * This is the number of entries per page and sets the index window, so page 2 spans start 7 to
     * end 14.
     */
    public static final int DISPLAY_NUMBER = 7;

    @Override
    public boolean canExecute(CommandSender sender, Command command, String label, String[] args) {
        // At least two arguments are needed, unlike the other handlers, because the page number is
        // optional; arrays longer than three also match here.
        if (args.length >= 2) {
            for (String commandAlias : SUB_COMMAND_ALIAS) {
                if (args[1].equalsIgnoreCase(commandAlias)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {
        ILocaleService localeService = LocaleService.getILocaleService();
        ICurrencyService currencyService = CurrencyService.getCurrencyService();

        String currencyId = args[0];

        if (!currencyService.isCurrency(currencyId)) {
            sender.sendMessage(localeService.getLocale(Locale.NO_SUCH_CURRENCY));
            return true;
        }

        if (!sender.isOp() && !sender.hasPermission(Permissions.getCurrencyValuePermission(currencyId))) {
            sender.sendMessage(localeService.getLocale(Locale.NO_PERMISSION));
        } else {
            sendCurrentTopList(sender, currencyId, args);
        }

        return true;
    }

    private void sendCurrentTopList(CommandSender sender, String currencyId, String[] args) {
        ICurrencyService currencyService = CurrencyService.getCurrencyService();

        int page = 1;

        // The page is read only when exactly three arguments are given; with four or more it stays
        // 1.
        if (args.length == 3) {
            try {
                // Math.max clamps zero and negative pages to 1, so "0" and "-5" both show the
                // first page.
                page = Math.max(page, Integer.valueOf(args[2]));
            } catch (Exception e) {
                // An invalid page number falls back to the first page.
            }
        }

        // Page 3 gives start 14 and end 21; whether the end is inclusive is decided by
        // getCurrencyList.
        int start = (page - 1) * DISPLAY_NUMBER;
        int end = page * DISPLAY_NUMBER;

        List<CurrencyPlayerData> list = currencyService.getCurrencyList(currencyId, start, end);

        // A null list sends nothing at all, not even an empty-page message.
        if (list == null) {
            return;
        }

        for (CurrencyPlayerData currencyPlayerData : list) {
            sender.sendMessage(prepareCurrencyValueMessage(currencyPlayerData));
        }
    }

    private String prepareCurrencyValueMessage(CurrencyPlayerData currencyPlayerData) {
        ILocaleService localeService = LocaleService.getILocaleService();

        String message = localeService.getLocale(Locale.CURRENCY_LIST_VALUE);

        // Each placeholder is replaced literally with String.replace; rank and raw value are
        // converted with String.valueOf, so a raw value of 12.5 appears as "12.5".
        message = message.replace("%currency_rank%", String.valueOf(currencyPlayerData.getRank()));
        message = message.replace("%currency_player%", currencyPlayerData.getName());
        message = message.replace("%currency_name%", currencyPlayerData.getCurrencyId());
        message = message.replace("%currency_raw_value%", String.valueOf(currencyPlayerData.getValue()));
        message = message.replace("%currency_value%", currencyPlayerData.getFormattedValue());

        return message;
    }

}
