/*
 * Handles "<currency> sort <option>", choosing how a currency's ranking is ordered. canExecute
 * takes exactly three arguments with "sort" second. executeCommand checks that the currency
 * exists, then the permission. It then maps the third argument to a CurrencySortFormat through
 * getOption and stores the result with setSortFormat.
 */
package com.jalrelio.currency.commands.currency.subcommands;

import com.jalrelio.currency.CurrencySortFormat;
import com.jalrelio.currency.Locale;
import com.jalrelio.currency.Permissions;
import com.jalrelio.currency.commands.AbstractSubCommand;
import com.jalrelio.currency.service.currency.CurrencyService;
import com.jalrelio.currency.service.currency.ICurrencyService;
import com.jalrelio.currency.service.locale.ILocaleService;
import com.jalrelio.currency.service.locale.LocaleService;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CurrencySubSetSort extends AbstractSubCommand {

    public static final String[] SUB_COMMAND_ALIAS = {"sort"};

    @Override
    public boolean canExecute(CommandSender sender, Command command, String label, String[] args) {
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

        // This uses the format permission from getSetFormatCurrencyPermission, so a sender allowed
        // to change a currency's display format may also change its sort order.
        if (!sender.isOp() && !sender.hasPermission(Permissions.getSetFormatCurrencyPermission(currencyId))) {
            sender.sendMessage(localeService.getLocale(Locale.NO_PERMISSION));
        } else {
            CurrencySortFormat format = CurrencySortFormat.getOption(args[2]);

            // A null result from getOption is reported as an invalid value, and the sort order is
            // left as it was.
            if (format == null) {
                sender.sendMessage(localeService.getLocale(Locale.INVALID_VALUE));
                return true;
            }
            // setSortFormat is reached only with a non-null option, after both the currency and
            // permission checks have passed.
            currencyService.setSortFormat(currencyId, format);
            sender.sendMessage(localeService.getLocale(Locale.CURRENCY_SORT_SET));
        }

        return true;
    }
}
