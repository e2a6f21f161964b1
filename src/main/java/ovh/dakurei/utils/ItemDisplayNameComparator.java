/*
 * Orders two stacks of the same material by their display name strings; differing materials, null
 * stacks and null meta all compare equal.
 */
package ovh.dakurei.utils;

import java.util.Comparator;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemDisplayNameComparator implements Comparator<ItemStack> {

    @Override
    public int compare(ItemStack i1, ItemStack i2) {
        if (i1 == null || i2 == null) return 0;

        // Different materials always compare equal, so only stacks of the same material are
        // ordered by name.
        if (!i1.getType().equals(i2.getType())) return 0;

        final ItemMeta i1Meta = i1.getItemMeta();
        final ItemMeta i2Meta = i2.getItemMeta();

        if (i1Meta == null || i2Meta == null) return 0;

        return i1Meta.getDisplayName().compareTo(i2Meta.getDisplayName());
    }

}
