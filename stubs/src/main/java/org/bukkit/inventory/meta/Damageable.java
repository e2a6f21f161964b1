// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit.inventory.meta;

public interface Damageable extends ItemMeta {

    int getDamage();

}
