/*
 * Builds each player's tab list header and footer from the config, filling the footer with a
 * location name chosen by world and WorldGuard region, and with the player's block coordinates.
 * onEnable sets the static instance and loads the config before anything reads them, then
 * registers the join and world-change listener and a repeating task that refreshes every online
 * player. Both paths go through updateTabList, which hands the final text to TitleManager.
 */
package ru.Zensavio.TabList;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TabList extends JavaPlugin {

    private static TabList instance;

    @SuppressWarnings("deprecation")
    @Override
    public void onEnable() {
        instance = this;
        ConfigManager.init();

        Bukkit.getPluginManager().registerEvents(new EventListener(), this);
        // The period in ticks is refresh-interval, read through JavaPlugin's own getConfig; the
        // first run has no delay.
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                for (Player p : Bukkit.getOnlinePlayers()) {
                    updateTabList(p);
                }
            }
        }, 0L, getConfig().getInt("refresh-interval"));

    }

    @Override
    public void onDisable() {
        getLogger().info("Cancelling tasks...");
        Bukkit.getScheduler().cancelTasks(this);
    }

    public static TabList getInstance() {
        return instance;
    }

    public static void updateTabList(Player p) {
        String locationName = "неизвестно";
        Location loc = p.getLocation();
        RegionManager rm = WGBukkit.getRegionManager(loc.getWorld());
        // ars is null when the world has no region manager, so only two-part entries can then
        // match.
        ApplicableRegionSet ars = rm == null ? null : rm.getApplicableRegions(loc);
        // Entries are "world;region;name" or "world;name"
        for (String entry : ConfigManager.getConfig().getStringList("location-replacer")) {
            // Later matching entries override earlier ones: with "world;name" listed before
            // "world;spawn;Spawn", a player inside region spawn gets Spawn.
            if (loc.getWorld().getName().equalsIgnoreCase(entry.split(";")[0])) {
                if (entry.split(";").length == 3 && ars != null) {
                    for (ProtectedRegion pr : ars.getRegions()) {
                        if (entry.split(";")[1].equalsIgnoreCase(pr.getId())) {
                            locationName = entry.split(";")[2];
                        }
                    }
                } else if (entry.split(";").length == 2) {
                    locationName = entry.split(";")[1];
                }
            }
        }
        String coordinates = loc.getBlockX() + ", " + loc.getBlockY() + ", " + loc.getBlockZ();

        TitleManager.setPlayerList(p, ConfigManager.getConfig().getString("header"),
                ConfigManager.getConfig().getString("footer").replace("%location%", locationName).replace("%colon%", ":").replace("%coordinates%", coordinates));
    }
}
