/*
 * Orders filled slots before empty ones and treats any two filled slots, or any two empty slots,
 * as equal.
 */
package ovh.dakurei.utils;

import java.util.Comparator;

import org.bukkit.inventory.ItemStack;

public class ItemExistantComparator implements Comparator<ItemStack> {

    @Override
    public int compare(ItemStack i1, ItemStack i2) {
        // Example: comparing (null, stack) yields 1, which moves the null later.
        if (i1 == null && i2 != null) return 1;
        if (i1 != null && i2 == null) return -1;

        return 0;
    }

}
