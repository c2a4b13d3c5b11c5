package com.jalrelio.currency.commands;

import lombok.Data;
import org.bukkit.command.CommandSender;

@Data
public abstract class AbstractSubCommand {

    /**
     * Assigned by BaseCommand.addSubCommand when this sub command is registered.
     */
    private BaseCommand parentCommand;

    /**
     * Checks whether this sub command handles the given input
     *
     * @param sender  Source of the command
     * @param command Command which was executed
     * @param label   Alias of the command which was used
     * @param args    Passed command arguments
     * @return True if this sub command should execute, otherwise false
     */
    public abstract boolean canExecute(CommandSender sender, org.bukkit.command.Command command, String label, String[] args);

    /**
     * The result is returned by BaseCommand.onCommand as the Bukkit command result.
     */
    public abstract boolean executeCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args);

}
