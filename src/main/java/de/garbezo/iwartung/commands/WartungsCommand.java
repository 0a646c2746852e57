/*
 * Switches the maintenance flag in the shared configuration on or off and saves it to disk, with a
 * menu or usage hint when no argument is given. Players need iw.use, while other senders run the
 * same on and off paths without a check and never get the menu. If maintenanceKick is set, turning
 * maintenance on also kicks every online player who lacks iw.bypass. Tab completion offers on and
 * off for the first argument.
 */
package de.garbezo.iwartung.commands;

import de.garbezo.iwartung.Config;
import de.garbezo.iwartung.IWartung;
import de.garbezo.iwartung.gui.GuiEnable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public class WartungsCommand implements TabExecutor {

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

        if (s instanceof Player) {
            Player p = (Player) s;

            if (p.hasPermission("iw.use")) {

                // With no argument, a player gets the toggle menu when maintenanceGUI is true and
                // the usage hint otherwise; an absent key reads as false.
                if (args.length == 0) {

                    if (Config.config.getBoolean("maintenanceGUI")) {
                        GuiEnable.GUIBuild(p);
                        return true;
                    }else {
                        p.sendMessage(IWartung.prefix + IWartung.getMessage("argumentMessage"));
                        return true;
                    }
                }

                // Arguments are matched case-sensitively, so "ON" or any other word fails both
                // checks and the command ends without a reply.
                if (args[0].equals("on")) {
                    // Only a real change from off to on is saved and triggers kicks; when
                    // maintenance is already on, the player is just told so.
                    if (!Config.config.getBoolean("maintenance")) {
                        Config.config.set("maintenance", true);
                        // A failed save is only printed, so the flag stays true in memory, the
                        // reply is sent and kicks still run, but the file keeps the old value.
                        try {
                            Config.config.save(Config.file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        p.sendMessage(IWartung.prefix + IWartung.getMessage("onMessage"));

                        if (Config.config.getBoolean("maintenanceKick")) {
                            for (Player players : Bukkit.getServer().getOnlinePlayers()) {
                                // Holders of iw.bypass stay online, including the sender if they
                                // hold it.
                                if (!players.hasPermission("iw.bypass")) {
                                    players.kickPlayer(IWartung.prefix + IWartung.getMessage("onKickMessage"));
                                }
                            }
                        }
                    } else {
                        p.sendMessage(IWartung.prefix + IWartung.getMessage("isOnMessage"));
                    }
                }

                if (args[0].equals("off")) {
                    if (Config.config.getBoolean("maintenance")) {
                        Config.config.set("maintenance", false);
                        // Here a failed save is rethrown unchecked, so no reply is sent although
                        // the flag is already false in memory.
                        try {
                            Config.config.save(Config.file);
                        } catch (IOException ioException) {
                            throw new RuntimeException(ioException);
                        }
                        p.sendMessage(IWartung.prefix + IWartung.getMessage("offMessage"));
                    } else {
                        p.sendMessage(IWartung.prefix + IWartung.getMessage("isOffMessage"));
                    }
                }
            } else {
                p.sendMessage(IWartung.prefix + IWartung.getMessage("noRights"));
            }

            // CONSOLE ANFANG

        } else {

            // Non-player senders get the usage hint instead of the menu, since an inventory can
            // only be opened for a player.
            if (args.length == 0) {
                s.sendMessage(IWartung.prefix + IWartung.getMessage("argumentMessage"));
                return true;
            }

            // Mirrors the player branch without the iw.use check: the sender gets the replies
            // while online players may be kicked.
            if (args[0].equals("on")) {
                if (!Config.config.getBoolean("maintenance")) {
                    Config.config.set("maintenance", true);
                    try {
                        Config.config.save(Config.file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    s.sendMessage(IWartung.prefix + IWartung.getMessage("onMessage"));

                    if (Config.config.getBoolean("maintenanceKick")) {
                        for (Player players : Bukkit.getServer().getOnlinePlayers()) {
                            if (!players.hasPermission("iw.bypass")) {
                                players.kickPlayer(IWartung.prefix + IWartung.getMessage("onKickMessage"));
                            }
                        }
                    }
                } else {
                    s.sendMessage(IWartung.prefix + IWartung.getMessage("isOnMessage"));
                }
            }

            if (args[0].equals("off")) {
                if (Config.config.getBoolean("maintenance")) {
                    Config.config.set("maintenance", false);
                    try {
                        Config.config.save(Config.file);
                    } catch (IOException ioException) {
                        throw new RuntimeException(ioException);
                    }
                    s.sendMessage(IWartung.prefix + IWartung.getMessage("offMessage"));
                } else {
                    s.sendMessage(IWartung.prefix + IWartung.getMessage("isOffMessage"));
                }
            }
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender s, Command cmd, String label, String[] args) {

        // Players without iw.use get no suggestions; non-player senders always do.
        if (s instanceof Player) {
            if (s.hasPermission("iw.use") && args.length == 1) {
                ArrayList<String> completions = new ArrayList<>();
                // Keeps the options that start with the typed text, ignoring case: "o" yields off
                // and on, "OF" yields off; the sort fixes the order as off, on.
                StringUtil.copyPartialMatches(args[0], Arrays.asList("on", "off"), completions);
                Collections.sort(completions);
                return completions;
            }
        } else {
            if(args.length == 1) {
                ArrayList<String> completions = new ArrayList<>();
                StringUtil.copyPartialMatches(args[0], Arrays.asList("on", "off"), completions);
                Collections.sort(completions);
                return completions;
            }
        }
        // Any other argument position, or a player lacking permission, gets an empty list rather
        // than null, so Bukkit suggests nothing.
        return new ArrayList<>();
    }
}
