/*
 * Handles "<currency> delete" and "<currency> remove" with the same two-argument match as create.
 * It first checks that the currency exists, then that the sender is an op or holds
 * REMOVE_CURRENCY. Only then does it remove the currency through the currency service and confirm.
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

public class CurrencySubDelete extends AbstractSubCommand {

    /**
     * Either alias matches in any case, for example "coins Remove".
     */
    public static final String[] SUB_COMMAND_ALIAS = {"delete", "remove"};

    @Override
    public boolean canExecute(CommandSender sender, Command command, String label, String[] args) {
        // Exactly two arguments are needed: currency and alias.
        if (args.length == 2) {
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

        // Existence is checked before permission, so a sender without the node still learns that
        // the currency is unknown; unknownCurrencyIsReportedBeforeThePermission relies on this
        // order.
        if (!currencyService.isCurrency(currencyId)) {
            sender.sendMessage(localeService.getLocale(Locale.NO_SUCH_CURRENCY));
            // Returns early, so an unknown id never reaches removeCurrency.
            return true;
        }

        if (!sender.isOp() && !sender.hasPermission(Permissions.REMOVE_CURRENCY)) {
            sender.sendMessage(localeService.getLocale(Locale.NO_PERMISSION));
        } else {
            currencyService.removeCurrency(currencyId);
            sender.sendMessage(localeService.getLocale(Locale.CURRENCY_REMOVED));
        }

        return true;
    }
}
