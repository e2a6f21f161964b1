// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, MIDDLE
}
