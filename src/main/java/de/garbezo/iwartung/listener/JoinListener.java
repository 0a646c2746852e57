/*
 * Keeps players without iw.bypass off the server while the maintenance flag is set. The login
 * handler refuses them before they join, and the join handler kicks any who still get in, both
 * with the same two-line message.
 */
package de.garbezo.iwartung.listener;

import de.garbezo.iwartung.Config;
import de.garbezo.iwartung.IWartung;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;

public class JoinListener implements Listener {

    @SuppressWarnings("deprecation")
    @EventHandler(ignoreCancelled = true)
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player p = event.getPlayer();

        if (Config.config.getBoolean("maintenance")) {
            if (!p.hasPermission("iw.bypass")) {
                // The newline puts the title and the first message line on separate lines.
                p.kickPlayer(IWartung.getMessage("kickTitle") + "\n" + IWartung.getMessage("kickLine1"));
            }
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onPlayerLogin(PlayerLoginEvent event) {
        Player p = event.getPlayer();

        // KICK_OTHER refuses the login and shows the kick message on the client's disconnect
        // screen.
        if (Config.config.getBoolean("maintenance") && !p.hasPermission("iw.bypass")) {
            event.setResult(PlayerLoginEvent.Result.KICK_OTHER);
            event.setKickMessage(IWartung.getMessage("kickTitle") + "\n" + IWartung.getMessage("kickLine1"));
        }
    }
}
