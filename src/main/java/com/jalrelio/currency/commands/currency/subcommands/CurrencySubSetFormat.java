/*
 * Handles "<currency> format <pattern>", storing a display format for a currency through the
 * currency service. canExecute matches exactly three arguments with "format" in the second slot.
 * executeCommand checks that the currency exists, then the format permission unless the sender is
 * an operator, and passes the third argument on unchanged.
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

public class CurrencySubSetFormat extends AbstractSubCommand {

    public static final String[] SUB_COMMAND_ALIAS = {"format"};

    @Override
    public boolean canExecute(CommandSender sender, Command command, String label, String[] args) {
        // Three arguments means the pattern must be one token; a pattern typed with spaces arrives
        // as more arguments and fails this match.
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

        if (!sender.isOp() && !sender.hasPermission(Permissions.getSetFormatCurrencyPermission(currencyId))) {
            sender.sendMessage(localeService.getLocale(Locale.NO_PERMISSION));
        } else {
            // The typed text is not checked here: it goes straight to setCurrencyFormat, and the
            // confirmation is sent afterwards.
            currencyService.setCurrencyFormat(currencyId, args[2]);
            sender.sendMessage(localeService.getLocale(Locale.CURRENCY_FORMAT_SET));
        }

        return true;
    }
}
