// Stand-in for the server's API: runs a command.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender s, Command cmd, String label, String[] args);
}
