// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {

    Server getServer();

    void onLoad();

    void onEnable();

    void onDisable();

}
