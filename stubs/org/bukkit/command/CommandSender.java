// Stand-in for the server's API: whoever runs a command.
package org.bukkit.command;

import org.bukkit.Bukkit;

public abstract class CommandSender {

    private final String name;

    protected CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean hasPermission(String permission);

    public void sendMessage(String message) {
        Bukkit.getServer().print(name + ": " + message);
    }
}
