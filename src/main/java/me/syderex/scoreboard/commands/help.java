package me.syderex.scoreboard.commands;

import me.syderex.scoreboard.utils.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class help implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // /sb version shows the version; /sb help, /sb alone and any other word show the help page
        if (args.length > 0 && args[0].equalsIgnoreCase("version")) {
            sender.sendMessage(commands.version);
        } else {
            sender.sendMessage(commands.helpPage);
        }
        return true;
    }
}
