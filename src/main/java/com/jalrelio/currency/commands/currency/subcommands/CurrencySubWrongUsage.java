/*
 * Catch-all sub command: it accepts any arguments, including none. It sends ops and holders of
 * USAGE the wrong-usage message and then the usage-help message, and sends others the
 * no-permission message.
 */
package com.jalrelio.currency.commands.currency.subcommands;

import com.jalrelio.currency.Locale;
import com.jalrelio.currency.Permissions;
import com.jalrelio.currency.commands.AbstractSubCommand;
import com.jalrelio.currency.service.locale.ILocaleService;
import com.jalrelio.currency.service.locale.LocaleService;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Registered last, it takes every line that no other sub command took.
 */
public class CurrencySubWrongUsage extends AbstractSubCommand {

    @Override
    public boolean canExecute(CommandSender sender, Command command, String label, String[] args) {
        // Because this accepts every line, any sub command checked after it would never run.
        return true;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {
        ILocaleService localeService = LocaleService.getILocaleService();

        if (!sender.isOp() && !sender.hasPermission(Permissions.USAGE)) {
            sender.sendMessage(localeService.getLocale(Locale.NO_PERMISSION));
        } else {
            // unknownLineGetsWrongUsage expects exactly these two messages, in this order.
            sender.sendMessage(localeService.getLocale(Locale.WRONG_USAGE));
            sender.sendMessage(localeService.getLocale(Locale.USAGE_HELP));
        }

        return true;
    }
}
