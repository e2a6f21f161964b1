/*
 * Plugin entry point: on enable it registers the middle-click sorting listener, and it exposes the
 * loaded plugin through a static accessor.
 */
package ovh.dakurei;

import org.bukkit.plugin.java.JavaPlugin;

import ovh.dakurei.listeners.SortInventory;

public class InvSort extends JavaPlugin {

    private static InvSort instance;

    public static final String PERMISSION_USE = "invsort.use";

    @Override
    public void onLoad() {
        // Set during load so getInstance already returns the plugin before and during enable.
        instance = this;
    }

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new SortInventory(), this);
    }

    @Override
    public void onDisable() {
    }

    public static InvSort getInstance() {
        return instance;
    }

}
