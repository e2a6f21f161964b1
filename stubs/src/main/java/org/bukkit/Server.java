// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {

    PluginManager getPluginManager();

}
