// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

/**
 * Constructible directly; Bukkit's requires its plugin class loader.
 */
public abstract class JavaPlugin implements Plugin {

    // Set by the host that loads the plug-in.
    private Server server;

    @Override
    public final Server getServer() {
        return server;
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

}
