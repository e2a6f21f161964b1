/*
 * Ranks a material name by its enum ordinal, so order follows declaration; unknown names throw.
 */
package ovh.dakurei.utils;

import org.bukkit.Material;

/**
 * Gives each material its place in the sort order: its place in the server's own Material order.
 */
public class SortedMaterials {

    public static Integer valueOf(String name) {
        return Material.valueOf(name).ordinal();
    }

}
