/*
 * Sorts an inventory's items when a player with the use permission middle-clicks inside it. The
 * click handler picks the slot range, then sortItems first merges partial stacks in place with
 * stackItems and then orders that range with a chain of comparators: filled slots before empty
 * ones, then material rank, then damage, then larger amounts first. Only the player's 27 main
 * slots, or every slot of a chest, barrel, shulker box or ender chest, are reordered. The result
 * is written back with setContents and the click is cancelled.
 */
package ovh.dakurei.listeners;

import java.util.Arrays;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.MapMeta;

import ovh.dakurei.InvSort;
import ovh.dakurei.utils.ItemAmountComparator;
import ovh.dakurei.utils.ItemBlockComparator;
import ovh.dakurei.utils.ItemDamageComparator;
import ovh.dakurei.utils.ItemExistantComparator;

public class SortInventory implements Listener {

    /**
     * ignoreCancelled skips clicks that another listener has already cancelled, so those never
     * trigger a sort.
     */
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onInventoryClick(InventoryClickEvent e) {
        final HumanEntity player = e.getWhoClicked();
        final Inventory inv = e.getClickedInventory();

        // Permission is checked first; players without it keep the normal middle-click behaviour.
        if (!player.hasPermission(InvSort.PERMISSION_USE)) return;

        // Middle click is the only trigger; the clicked inventory is null when the click lands
        // outside any inventory window.
        if (inv == null || !e.getClick().equals(ClickType.MIDDLE)) return;

        final InventoryType invType = inv.getType();
        if (!isSupportedInventory(invType)) return;

        // For the player inventory only indexes 9 to 35 are reordered; every other index keeps its
        // item and is written back unchanged.
        ItemStack[] items = inv.getContents();
        if (isPlayerInventory(invType)) {
            // If the inventory is the player's inventory, copy the indexes 9 through 35,
            // because the 0-8 indexes are the hotbar, which we want to exclude from the
            // sorting process.
            ItemStack[] mainItems = Arrays.copyOfRange(items, 9, 36);

            // Now sort and stack _only_ the main inventory's items.
            mainItems = sortItems(mainItems, mainItems.length);

            // Now put the sorted items back into the original items array, starting at index 9.
            System.arraycopy(mainItems, 0, items, 9, 27);
        }
        else {
            // Other supported containers are merged and sorted across every slot.
            items = sortItems(items, items.length);
        }

        // The full array is written back, including the untouched hotbar slots of a player
        // inventory.
        inv.setContents(items);
        // The sound plays at the player's location at volume 0.75 and normal pitch.
        player.getWorld().playSound(player.getLocation(), Sound.BLOCK_BARREL_CLOSE, 0.75F, 1.0F);

        // Cancelling stops the default middle-click action, so the sort is the click's only
        // effect.
        e.setCancelled(true);
    }

    /**
     * Only these five inventory types are sorted; any other type, such as a furnace or hopper,
     * makes the click fall through untouched.
     */
    private boolean isSupportedInventory(InventoryType invType) {
        switch (invType) {
            case PLAYER:
            case CHEST:
            case BARREL:
            case SHULKER_BOX:
            case ENDER_CHEST:
                return true;

            default:
                return false;
        }
    }

    private boolean isPlayerInventory(InventoryType invType) {
        return invType == InventoryType.PLAYER;
    }

    /**
     * Beehives and bee nests are never merged, even when all their item data matches.
     */
    private boolean isForbiddenStackable(Material itemType) {
        switch (itemType) {
            case BEEHIVE:
            case BEE_NEST:
                return true;

            default:
                return false;
        }
    }

    /**
     * Covers all sixteen banner colours; for these, stackItems also compares the pattern lists
     * before merging.
     */
    private boolean isBanner(Material itemType) {
        switch (itemType) {
            case BLACK_BANNER:
            case BLUE_BANNER:
            case BROWN_BANNER:
            case CYAN_BANNER:
            case GRAY_BANNER:
            case GREEN_BANNER:
            case LIGHT_BLUE_BANNER:
            case LIGHT_GRAY_BANNER:
            case LIME_BANNER:
            case MAGENTA_BANNER:
            case ORANGE_BANNER:
            case PINK_BANNER:
            case PURPLE_BANNER:
            case RED_BANNER:
            case WHITE_BANNER:
            case YELLOW_BANNER:
                return true;

            default:
                return false;
        }
    }

    /**
     * Merges partial stacks in place among indexes 0 to last-1, filling each earlier stack from
     * later matching ones, and returns the same array. Example with max 64: a stack of 40 needs
     * 24; a later stack of 30 gives 24 and keeps 6, and the scan for that target stops. A later
     * stack of 10 would instead be fully absorbed, its slot set to null, with 14 still needed.
     */
    private ItemStack[] stackItems(ItemStack[] items, final int last) {
        for (int i = 0; i < last; i++) {
            final ItemStack item1 = items[i];

            // Empty slots, unstackable items and full stacks cannot take more, so they are skipped
            // as targets.
            if (item1 == null || item1.getAmount() <= 0 ||
                    item1.getMaxStackSize() == 1 || item1.getAmount() >= item1.getMaxStackSize()) {
                continue;
            }

            // Room left in the target stack; recalculated after each donor that is fully absorbed.
            int needed = item1.getMaxStackSize() - item1.getAmount();

            for (int j = i + 1; j < last; j++) {
                final ItemStack item2 = items[j];

                if (item2 == null || item2.getAmount() <= 0 || item1.getMaxStackSize() == 1) continue;

                final ItemMeta itemMeta1 = item1.getItemMeta();
                final ItemMeta itemMeta2 = item2.getItemMeta();

                // Two stacks can merge only when type, damage, enchantments, display name, lore and
                // all other item data match.
                if (!(item2.getType() == item1.getType() && !isForbiddenStackable(item1.getType()) &&
                    ((Damageable) itemMeta1).getDamage() == ((Damageable) itemMeta2).getDamage() &&
                    item1.getEnchantments().equals(item2.getEnchantments()) &&
                    Objects.equals(itemMeta1.getDisplayName(), itemMeta2.getDisplayName()) &&
                    Objects.equals(itemMeta1.getLore(), itemMeta2.getLore()) &&
                    itemMeta1.equals(itemMeta2))) {
                    continue;
                }

                // Filled maps must also share the same map view, and banners the same pattern
                // list, before they merge.
                boolean stacking = true;

                if (item1.getType() == Material.FILLED_MAP) {
                    final MapMeta itemMap1 = (MapMeta) itemMeta1;
                    final MapMeta itemMap2 = (MapMeta) itemMeta2;

                    if (!itemMap1.getMapView().equals(itemMap2.getMapView())) {
                        stacking = false;
                    }
                }

                if (isBanner(item1.getType())) {
                    final BannerMeta itemBanner1 = (BannerMeta) itemMeta1;
                    final BannerMeta itemBanner2 = (BannerMeta) itemMeta2;

                    if (!itemBanner1.getPatterns().equals(itemBanner2.getPatterns())) {
                        stacking = false;
                    }
                }

                if (stacking) {
                    // A donor larger than the remaining room tops the target up to its maximum,
                    // keeps the rest and ends the scan for this target.
                    if (item2.getAmount() > needed) {
                        item1.setAmount(item1.getMaxStackSize());
                        item2.setAmount(item2.getAmount() - needed);
                        break;
                    }
                    else {
                        // Otherwise the donor is used up entirely and its slot cleared, so later
                        // passes treat it as empty.
                        items[j] = null;
                        item1.setAmount(item1.getAmount() + item2.getAmount());
                        needed = item1.getMaxStackSize() - item1.getAmount();
                    }
                }
            }
        }

        return items;
    }

    /**
     * Merging runs before ordering so that the slots it empties are pushed to the end of the range
     * by the first comparator.
     */
    private ItemStack[] sortItems(ItemStack[] items, int last) {
        items = stackItems(items, last);

        // Each later comparator returns 0 when either item is null, so nulls only ever tie with
        // each other; Arrays.sort is stable, so fully equal items keep their slot order.
        Arrays.sort(items, 0, last, new ItemExistantComparator()
                .thenComparing(new ItemBlockComparator())
                .thenComparing(new ItemDamageComparator())
                .thenComparing(new ItemAmountComparator()));

        return items;
    }

}
