// Stand-in for WorldGuard: regions are read once from plugins/WorldGuard/regions.yml (see README).
package com.sk89q.worldguard.protection.managers;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.util.Vector;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class RegionManager {

    private static final YamlConfiguration REGIONS = YamlConfiguration.loadConfiguration(new File("plugins/WorldGuard/regions.yml"));

    public ApplicableRegionSet getApplicableRegions(Location loc) {
        ApplicableRegionSet set = new ApplicableRegionSet();
        String world = loc.getWorld().getName() + ".";
        Vector block = new Vector(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
        for (String path : REGIONS.getKeys(true)) {
            List<Integer> c = REGIONS.getIntegerList(path);
            // Matches only when the first three numbers are the lower corner on every axis, unlike
            // WorldGuard cuboids, which accept their two corners in either order.
            if (path.startsWith(world) && block.isInAABB(new Vector(c.get(0), c.get(1), c.get(2)), new Vector(c.get(3), c.get(4), c.get(5)))) {
                set.add(new ProtectedRegion(path.substring(world.length())));
            }
        }
        return set;
    }
}
