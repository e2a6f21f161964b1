// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StandInServer;

public class ItemStack {

    private final Material type;
    private int amount;
    private final StandInServer.Meta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        meta = StandInServer.createMeta(type);
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    /**
     * Returns the live meta, so edits stick; Bukkit's returns a copy needing setItemMeta.
     */
    public ItemMeta getItemMeta() {
        return meta;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return meta.enchantments;
    }

}
