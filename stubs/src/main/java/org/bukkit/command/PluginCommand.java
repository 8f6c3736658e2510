// Stand-in for the server API's PluginCommand: a plugin.yml command and the executor it runs.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    /** Host's part: the loader makes one for each command in plugin.yml; its owner runs it until setExecutor. */
    public PluginCommand(String name, String usage, Plugin owner) {
        super(name);
        this.usage = usage;
        this.executor = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Host's part: runs the executor, and sends the usage when it returns false. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args) && usage != null) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
