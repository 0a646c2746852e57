// Stand-in for the server's API: a command with tab completion.
package org.bukkit.command;

import java.util.List;

public interface TabExecutor extends CommandExecutor {

    List<String> onTabComplete(CommandSender s, Command cmd, String label, String[] args);
}
