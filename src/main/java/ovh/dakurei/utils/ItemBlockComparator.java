/*
 * Orders stacks by an Integer rank looked up in SortedMaterials from each material's key name.
 */
package ovh.dakurei.utils;

import java.util.Comparator;

import org.bukkit.inventory.ItemStack;

public class ItemBlockComparator implements Comparator<ItemStack> {

    @Override
    public int compare(ItemStack i1, ItemStack i2) {
        if (i1 == null || i2 == null) return 0;

        // The key path, for example stone in minecraft:stone, is uppercased to STONE before the
        // lookup.
        Integer i1Id = SortedMaterials.valueOf(i1.getType().getKey().getKey().toUpperCase());
        Integer i2Id = SortedMaterials.valueOf(i2.getType().getKey().getKey().toUpperCase());

        return i1Id.compareTo(i2Id);
    }

}
