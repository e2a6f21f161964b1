/*
 * Orders stacks by damage value, least damaged first, and treats a missing item meta as zero
 * damage.
 */
package ovh.dakurei.utils;

import java.util.Comparator;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;

public class ItemDamageComparator implements Comparator<ItemStack> {

    @Override
    public int compare(ItemStack i1, ItemStack i2) {
        if (i1 == null || i2 == null) return 0;

        // A stack with damage 5 sorts after a stack whose meta is null, because the null meta
        // counts as 0.
        final Damageable i1Damage = (Damageable) i1.getItemMeta();
        final Damageable i2Damage = (Damageable) i2.getItemMeta();
        int i1Value = 0;
        int i2Value = 0;

        if (i1Damage != null) i1Value = i1Damage.getDamage();
        if (i2Damage != null) i2Value = i2Damage.getDamage();

        return Integer.compare(i1Value, i2Value);
    }

}
