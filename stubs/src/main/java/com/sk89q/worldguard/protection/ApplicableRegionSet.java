// Stand-in for WorldGuard.
package com.sk89q.worldguard.protection;

import java.util.HashSet;
import java.util.Set;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class ApplicableRegionSet extends HashSet<ProtectedRegion> {

    public Set<ProtectedRegion> getRegions() {
        return this;
    }
}
