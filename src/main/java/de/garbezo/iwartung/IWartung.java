/*
 * Enables the maintenance plug-in: it copies the bundled iconfig.yml when Config.file is missing,
 * loads the settings, binds the wartung and iwreload commands, registers the join and GUI
 * listeners and logs one update check. getMessage reads Config.config at each call, so it gives
 * whatever the most recent load holds.
 */
package de.garbezo.iwartung;

import de.garbezo.iwartung.commands.IWReloadCommand;
import de.garbezo.iwartung.commands.WartungsCommand;
import de.garbezo.iwartung.gui.GuiListener;
import de.garbezo.iwartung.listener.JoinListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class IWartung extends JavaPlugin {

    public static String prefix = "§c[Wartung] §7";

    @Override
    public void onEnable() {
        if (!Config.file.exists()) {
            saveResource("iconfig.yml", false);
        }
        // Loading must come first, because the update check below reads updateURL from
        // Config.config.
        Config.reloadConfig();

        getCommand("wartung").setExecutor(new WartungsCommand());
        getCommand("iwreload").setExecutor(new IWReloadCommand());
        Bukkit.getServer().getPluginManager().registerEvents(new JoinListener(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new GuiListener(), this);

        getLogger().info("Update check: " + checkUpdate(Config.config.getString("updateURL"), getDescription().getVersion()));
    }

    public static String getMessage(String key) {
        return Config.config.getString(key);
    }

    // Asks the address for the newest version as plain text
    private static UpdateResult checkUpdate(String address, String version) {
        try (InputStream in = new URL(address).openStream()) {
            String newest = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            // Only equality counts: a reply of "1.0\n" trims to "1.0" and against version 1.0
            // gives NO_UPDATE, a blank reply gives FAIL_NO_VERSION, and any other text, even an
            // older one, gives UPDATE_AVAILABLE.
            return newest.isEmpty() ? UpdateResult.FAIL_NO_VERSION
                    : newest.equals(version) ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
        } catch (IOException e) {
            return UpdateResult.FAIL_SPIGOT;
        }
    }
}
