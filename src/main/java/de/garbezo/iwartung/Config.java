/*
 * Keeps one YAML configuration from a fixed relative path in static fields shared by the commands,
 * menu and listeners; reloadConfig swaps in a fresh copy from disk.
 */
package de.garbezo.iwartung;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    public static File file = new File("plugins/IWartung/iconfig.yml");
    public static YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

    public static void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(file);
    }
}
