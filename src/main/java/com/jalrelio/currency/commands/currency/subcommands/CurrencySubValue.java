/*
 * Handles "<currency> get|value|getvalue <player>", sending one player's balance in a currency.
 * canExecute matches exactly three arguments with one of the aliases second. executeCommand checks
 * that the currency exists and that the sender is an operator or has the value permission.
 * prepareCurrencyValueMessage then fills the CURRENCY_VALUE locale template with the player name,
 * currency id, raw value and formatted value.
 */
package com.jalrelio.currency.commands.currency.subcommands;

import com.jalrelio.currency.Locale;
import com.jalrelio.currency.Permissions;
import com.jalrelio.currency.commands.AbstractSubCommand;
import com.jalrelio.currency.service.currency.CurrencyService;
import com.jalrelio.currency.service.currency.ICurrencyService;
import com.jalrelio.currency.service.locale.ILocaleService;
import com.jalrelio.currency.service.locale.LocaleService;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CurrencySubValue extends AbstractSubCommand {

    public static final String[] SUB_COMMAND_ALIAS = {"get", "value", "getvalue"};

    @Override
    public boolean canExecute(CommandSender sender, Command command, String label, String[] args) {
        // Exactly three arguments are needed: currency id, alias and player name, so the player
        // name must be a single token.
        if (args.length == 3) {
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

        if (currencyId == null) {
            sender.sendMessage(localeService.getLocale(Locale.NO_SUCH_CURRENCY));
            return true;
        }

        // This is the same value permission the top subcommand checks, so one node allows both
        // looking up a single balance and listing the ranking.
        if (!sender.isOp() && !sender.hasPermission(Permissions.getCurrencyValuePermission(currencyId))) {
            sender.sendMessage(localeService.getLocale(Locale.NO_PERMISSION));
        } else {
            // The player name is passed on exactly as typed and is used as the lookup key for both
            // the raw and the formatted value.
            sender.sendMessage(prepareCurrencyValueMessage(currencyId, args[2]));
        }

        return true;
    }

    private String prepareCurrencyValueMessage(String currencyId, String playerName) {
        ILocaleService localeService = LocaleService.getILocaleService();
        ICurrencyService currencyService = CurrencyService.getCurrencyService();

        String message = localeService.getLocale(Locale.CURRENCY_VALUE);
        message = message.replace("%currency_player%", playerName);
        message = message.replace("%currency_name%", currencyId);
        // The service is queried twice, once for the raw double and once for the formatted string,
        // so the two placeholders come from separate calls.
        message = message.replace("%currency_raw_value%", String.valueOf(currencyService.getCurrencyValue(currencyId, playerName)));
        message = message.replace("%currency_value%", currencyService.getFormattedCurrencyValue(currencyId, playerName));

        return message;
    }
}
