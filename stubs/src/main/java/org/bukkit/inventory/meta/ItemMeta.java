// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {

    String getDisplayName();

    boolean hasLore();

    List<String> getLore();

}
