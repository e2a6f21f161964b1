/*
 * Orders two stacks of the same material by the text form of their lore lists; differing
 * materials, null stacks and null meta all compare equal.
 */
package ovh.dakurei.utils;

import java.util.Comparator;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemLoreComparator implements Comparator<ItemStack> {

    @Override
    public int compare(ItemStack i1, ItemStack i2) {
        if (i1 == null || i2 == null) return 0;

        if (!i1.getType().equals(i2.getType())) return 0;

        final ItemMeta i1Meta = i1.getItemMeta();
        final ItemMeta i2Meta = i2.getItemMeta();

        if (i1Meta == null || i2Meta == null) return 0;

        // Items without lore use an empty string, which sorts before any non-empty lore text.
        String i1Lore = "";
        String i2Lore = "";

        if (i1Meta.hasLore()) i1Lore = i1Meta.getLore().toString();
        if (i2Meta.hasLore()) i2Lore = i2Meta.getLore().toString();

        return i1Lore.compareTo(i2Lore);
    }

}
