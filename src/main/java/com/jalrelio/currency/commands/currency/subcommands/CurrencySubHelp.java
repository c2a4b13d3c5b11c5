/*
 * Handles the one-word line "help". Ops and holders of HELP_CURRENCY get each line of the locale's
 * help list as a message of its own, and others get the no-permission message.
 */
package com.jalrelio.currency.commands.currency.subcommands;

import com.jalrelio.currency.Locale;
import com.jalrelio.currency.Permissions;
import com.jalrelio.currency.commands.AbstractSubCommand;
import com.jalrelio.currency.service.locale.ILocaleService;
import com.jalrelio.currency.service.locale.LocaleService;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CurrencySubHelp extends AbstractSubCommand {

    public static final String[] SUB_COMMAND_ALIAS = {"help"};

    @Override
    public boolean canExecute(CommandSender sender, Command command, String label, String[] args) {
        // Exactly one argument is needed: "help".
        if (args.length == 1) {
            // The alias sits at args[0] here, because no currency name comes before it.
            for (String commandAlias : SUB_COMMAND_ALIAS) {
                if (args[0].equalsIgnoreCase(commandAlias)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean executeCommand(CommandSender sender, Command command, String label, String[] args) {
        ILocaleService localeService = LocaleService.getILocaleService();

        if (!sender.isOp() && !sender.hasPermission(Permissions.HELP_CURRENCY)) {
            sender.sendMessage(localeService.getLocale(Locale.NO_PERMISSION));
        } else {
            // With FileLocaleService the lines arrive colour-translated, and a missing help key
            // gives an empty list, so nothing is sent.
            for (String line : localeService.getHelpString()) {
                sender.sendMessage(line);
            }
        }

        return true;
    }
}
