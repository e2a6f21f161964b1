// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, PLAYER, ENDER_CHEST, FURNACE, SHULKER_BOX, BARREL
}
