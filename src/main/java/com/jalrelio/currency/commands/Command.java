/*
 * Makes a single CurrencyCommand, gives it the plugin, and sets it as the executor of the command
 * that CurrencyCommand.COMMAND names.
 */
package com.jalrelio.currency.commands;

import com.jalrelio.currency.commands.currency.CurrencyCommand;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {

    /**
     * Sets the executors of the commands that plugin.yml declares.
     */
    public static void registerCommands(JavaPlugin plugin) {
        CurrencyCommand currencyCommand = new CurrencyCommand();
        currencyCommand.setPlugin(plugin);
        // getCommand returns null for a name that plugin.yml does not declare.
        plugin.getCommand(CurrencyCommand.COMMAND).setExecutor(currencyCommand);
    }
}
