/*
 * Handles "<currency> set <player> <amount>", replacing one player's balance in a currency with a
 * parsed amount. It accepts only four arguments, with "set" in the second slot. It checks, in
 * order, that the currency exists, that the sender is an operator or holds the permission, and
 * that the amount parses as a double. It replies with a locale message and stops at the first
 * check that fails, then stores the amount and confirms.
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

public class CurrencySubSet extends AbstractSubCommand {

    public static final String[] SUB_COMMAND_ALIAS = {"set"};

    @Override
    public boolean canExecute(CommandSender sender, Command command, String label, String[] args) {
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

        // The permission comes from getAddCurrencyPermission, the same node the add subcommand
        // checks, so holding it allows both set and add.
        if (!sender.isOp() && !sender.hasPermission(Permissions.getAddCurrencyPermission(currencyId))) {
            sender.sendMessage(localeService.getLocale(Locale.NO_PERMISSION));
        } else {
            double value = 0;

            try {
                // Any parse failure returns before setCurrencyValue is called, so the stored
                // balance stays as it was.
                value = Double.valueOf(args[3]);
            } catch (Exception e) {
                sender.sendMessage(localeService.getLocale(Locale.INVALID_VALUE));
                return true;
            }

            String playerName = args[2];

            // The amount overwrites rather than adds: with 10 stored and an amount of 3, the new
            // value is 3.
            currencyService.setCurrencyValue(currencyId, playerName, value);
            sender.sendMessage(localeService.getLocale(Locale.CURRENCY_VALUE_SET));
        }

        return true;
    }
}
