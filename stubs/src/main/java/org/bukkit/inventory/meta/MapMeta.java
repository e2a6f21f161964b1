// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit.inventory.meta;

import org.bukkit.map.MapView;

public interface MapMeta extends ItemMeta {

    MapView getMapView();

}
