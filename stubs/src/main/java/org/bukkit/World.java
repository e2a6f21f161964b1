// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit;

public interface World {

    void playSound(Location location, Sound sound, float volume, float pitch);

}
