/*
 * Orders item stacks by amount, largest first; the sorter uses it as the final tie-breaker.
 */
package ovh.dakurei.utils;

import java.util.Comparator;

import org.bukkit.inventory.ItemStack;

public class ItemAmountComparator implements Comparator<ItemStack> {

    @Override
    public int compare(ItemStack i1, ItemStack i2) {
        if (i1 == null || i2 == null) return 0;

        // Negating the comparison puts a stack of 64 before a stack of 12.
        return Integer.compare(i1.getAmount(), i2.getAmount()) * -1;
    }

}
