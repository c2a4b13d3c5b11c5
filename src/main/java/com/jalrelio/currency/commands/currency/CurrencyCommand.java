/*
 * Builds the root "currency" command by registering eleven subcommand handlers with BaseCommand in
 * its constructor. The shown handlers read the arguments as currency id, then subcommand word,
 * then operands. Each handler decides in canExecute whether it accepts an argument array, by its
 * length and by matching the second argument against its own alias list.
 */
package com.jalrelio.currency.commands.currency;

import com.jalrelio.currency.commands.BaseCommand;
import com.jalrelio.currency.commands.currency.subcommands.CurrencySubAdd;
import com.jalrelio.currency.commands.currency.subcommands.CurrencySubCreate;
import com.jalrelio.currency.commands.currency.subcommands.CurrencySubDelete;
import com.jalrelio.currency.commands.currency.subcommands.CurrencySubHelp;
import com.jalrelio.currency.commands.currency.subcommands.CurrencySubReload;
import com.jalrelio.currency.commands.currency.subcommands.CurrencySubSet;
import com.jalrelio.currency.commands.currency.subcommands.CurrencySubSetFormat;
import com.jalrelio.currency.commands.currency.subcommands.CurrencySubSetSort;
import com.jalrelio.currency.commands.currency.subcommands.CurrencySubTop;
import com.jalrelio.currency.commands.currency.subcommands.CurrencySubValue;
import com.jalrelio.currency.commands.currency.subcommands.CurrencySubWrongUsage;

public class CurrencyCommand extends BaseCommand {

    public static final String COMMAND = "currency";

    /**
     * Handlers reach addSubCommand in the order listed here, with CurrencySubWrongUsage added
     * last, after every specific handler.
     */
    public CurrencyCommand() {
        addSubCommand(new CurrencySubCreate());
        addSubCommand(new CurrencySubDelete());
        addSubCommand(new CurrencySubHelp());
        addSubCommand(new CurrencySubReload());
        addSubCommand(new CurrencySubSet());
        addSubCommand(new CurrencySubSetFormat());
        addSubCommand(new CurrencySubTop());
        addSubCommand(new CurrencySubValue());
        addSubCommand(new CurrencySubAdd());
        addSubCommand(new CurrencySubSetSort());
        addSubCommand(new CurrencySubWrongUsage());
    }

}
