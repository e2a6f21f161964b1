// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface HumanEntity {

    boolean hasPermission(String name);

    World getWorld();

    Location getLocation();

}
