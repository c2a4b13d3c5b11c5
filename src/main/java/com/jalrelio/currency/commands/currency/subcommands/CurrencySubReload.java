/*
 * Handles the one-word line "reload". Ops and holders of RELOAD_CURRENCY trigger the plugin
 * instance's reload and then get the reload message; others get the no-permission message.
 */
package com.jalrelio.currency.commands.currency.subcommands;

import com.jalrelio.currency.Currency;
import com.jalrelio.currency.Locale;
import com.jalrelio.currency.Permissions;
import com.jalrelio.currency.commands.AbstractSubCommand;
import com.jalrelio.currency.service.locale.ILocaleService;
import com.jalrelio.currency.service.locale.LocaleService;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CurrencySubReload extends AbstractSubCommand {

    public static final String[] SUB_COMMAND_ALIAS = {"reload"};

    @Override
    public boolean canExecute(CommandSender sender, Command command, String label, String[] args) {
        // Exactly one argument is needed: "reload".
        if (args.length == 1) {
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
        if (!sender.isOp() && !sender.hasPermission(Permissions.RELOAD_CURRENCY)) {
            // On refusal no reload happens, so this text comes from the locale as already loaded.
            sender.sendMessage(LocaleService.getILocaleService().getLocale(Locale.NO_PERMISSION));
        } else {
            // reloadReadsTheFilesAgain expects this call to re-read data.yml, the locale file and
            // config.yml, including a new ranking rebuild period, and to rebuild the rankings at
            // once.
            Currency.getInstance().reload();
            // Read after the reload, so the message comes from the reloaded locale file.
            sender.sendMessage(LocaleService.getILocaleService().getLocale(Locale.RELOAD_MESSAGE));
        }

        return true;
    }
}
