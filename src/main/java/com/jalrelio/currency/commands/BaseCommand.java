package com.jalrelio.currency.commands;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

@Data
public abstract class BaseCommand implements CommandExecutor {

    private JavaPlugin plugin;
    private List<AbstractSubCommand> subCommandList = new ArrayList<>();


    /**
     * Prepare to register a command
     *
     * @param subCommand SubCommand to add
     */
    public void addSubCommand(AbstractSubCommand subCommand) {
        // The parent is linked before the sub command is listed, so every listed sub command has
        // its parent set.
        subCommand.setParentCommand(this);
        this.subCommandList.add(subCommand);
    }

    /**
     * Executes the command
     *
     * @param sender  Source of the command
     * @param command Command which was executed
     * @param label   Alias of the command which was used
     * @param args    Passed command arguments
     * @return True if a valid command, otherwise false
     */
    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
        // Sub commands are tried in the order they were added, and only the first whose canExecute
        // is true runs. Registration order therefore decides which one wins on overlapping input.
        for (AbstractSubCommand abstractSubCommand : this.subCommandList) {
            if (abstractSubCommand.canExecute(sender, command, label, args)) {
                return abstractSubCommand.executeCommand(sender, command, label, args);
            }
        }
        // No sub command matched. Returning false makes Bukkit send the command's usage message.
        return false;
    }

}
