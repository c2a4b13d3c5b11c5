/*
 * Handles "<currency> add|plus <player> <amount>", raising one player's balance in a currency by a
 * parsed amount. canExecute matches only exactly four arguments with an alias in the second slot.
 * executeCommand then checks that the currency exists, then the add permission (operators skip
 * it), then parses the amount. Finally it writes the old balance plus the amount back through the
 * currency service, replying with a locale message at each exit.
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

public class CurrencySubAdd extends AbstractSubCommand {

    public static final String[] SUB_COMMAND_ALIAS = {"add", "plus"};

    @Override
    public boolean canExecute(CommandSender sender, Command command, String label, String[] args) {
        // Exactly four arguments are needed: currency id, alias, player name and amount; any other
        // count returns false.
        if (args.length == 4) {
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

        if (!sender.isOp() && !sender.hasPermission(Permissions.getAddCurrencyPermission(currencyId))) {
            sender.sendMessage(localeService.getLocale(Locale.NO_PERMISSION));
        } else {
            double value = 0;

            try {
                // Double.valueOf accepts signed values, so a negative amount lowers the balance; a
                // non-numeric string throws, is reported as an invalid value, and changes nothing.
                value = Double.valueOf(args[3]);
            } catch (Exception e) {
                sender.sendMessage(localeService.getLocale(Locale.INVALID_VALUE));
                return true;
            }

            String playerName = args[2];

            // This reads the stored value and then writes the sum: with 10 stored and an amount of
            // 2.5, the value set is 12.5.
            currencyService.setCurrencyValue(currencyId, playerName, value + currencyService.getCurrencyValue(currencyId, playerName));
            sender.sendMessage(localeService.getLocale(Locale.CURRENCY_VALUE_ADDED));
        }

        return true;
    }
}
