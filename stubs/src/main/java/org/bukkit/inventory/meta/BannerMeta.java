// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.block.banner.Pattern;

public interface BannerMeta extends ItemMeta {

    List<Pattern> getPatterns();

}
