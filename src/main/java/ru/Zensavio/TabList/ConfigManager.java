/*
 * Loads config.yml into a static configuration that the tab list code reads on every update. init
 * must run before getConfig, which returns null until then, and it writes the bundled default file
 * when none exists yet.
 */
package ru.Zensavio.TabList;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private static FileConfiguration conf;

    public static void init() {
        File dataYml = new File(TabList.getInstance().getDataFolder() + File.separator + "config.yml");

        if (!dataYml.exists()) {
            TabList.getInstance().saveDefaultConfig();
        }
        conf = YamlConfiguration.loadConfiguration(dataYml);
    }

    public static void saveConfig() {
        try {
            // Saves to the same path init loaded from; an I/O failure is only printed, not
            // rethrown.
            conf.save(new File(TabList.getInstance().getDataFolder() + File.separator + "config.yml"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static FileConfiguration getConfig() {
        return conf;
    }
}
