// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {

    InventoryType getType();

    ItemStack[] getContents();

    void setContents(ItemStack[] items);

}
