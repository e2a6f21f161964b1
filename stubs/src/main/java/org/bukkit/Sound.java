// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit;

public enum Sound {
    BLOCK_BARREL_CLOSE
}
