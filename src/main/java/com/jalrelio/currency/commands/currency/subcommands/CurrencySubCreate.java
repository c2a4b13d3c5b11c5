/*
 * Handles the line "<currency> create". canExecute claims a line of exactly two arguments whose
 * second matches the alias in any case. executeCommand lets ops and holders of CREATE_CURRENCY
 * create the currency named by the first argument, and sends everyone else the no-permission
 * message.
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

public class CurrencySubCreate extends AbstractSubCommand {

    /**
     * These are checked without case against args[1], so an alias added here is accepted with no
     * other change.
     */
    public static final String[] SUB_COMMAND_ALIAS = {"create"};

    @Override
    public boolean canExecute(CommandSender sender, Command command, String label, String[] args) {
        // Exactly two arguments are needed: currency and "create".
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

        // Ops skip the node check entirely.
        if (!sender.isOp() && !sender.hasPermission(Permissions.CREATE_CURRENCY)) {
            sender.sendMessage(localeService.getLocale(Locale.NO_PERMISSION));
        } else {
            // An existing currency is left as it is.
            currencyService.createCurrency(args[0]);
            // The created message is sent whether or not the currency existed before.
            sender.sendMessage(localeService.getLocale(Locale.CURRENCY_CREATED));
        }

        // Returns true in both branches, a refusal included.
        return true;
    }
}
