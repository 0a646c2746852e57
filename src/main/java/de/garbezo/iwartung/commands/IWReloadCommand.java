/*
 * Reloads the shared configuration from disk on command: a player needs the iw.reload permission,
 * while any non-player sender, such as the console, may always reload.
 */
package de.garbezo.iwartung.commands;

import de.garbezo.iwartung.Config;
import de.garbezo.iwartung.IWartung;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class IWReloadCommand implements CommandExecutor {

    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (s instanceof Player) {
            Player p = (Player) s;
            if (p.hasPermission("iw.reload")) {
                // The confirmation goes out before the reload itself runs.
                p.sendMessage(IWartung.prefix + IWartung.getMessage("configReloaded"));
                Config.reloadConfig();
            } else {
                p.sendMessage(IWartung.prefix + IWartung.getMessage("noRights"));
            }
        } else {
            s.sendMessage(IWartung.prefix + IWartung.getMessage("configReloaded"));
            Config.reloadConfig();
        }
        // Returning true in every branch keeps Bukkit from printing the command's usage text, even
        // after a refusal.
        return true;
    }
}
