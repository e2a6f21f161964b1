package ovh.dakurei;

import static org.bukkit.Material.*;
import static org.bukkit.event.inventory.ClickType.LEFT;
import static org.bukkit.event.inventory.ClickType.MIDDLE;
import static org.junit.jupiter.api.Assertions.*;
import static standin.StandInServer.describe;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapView;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ovh.dakurei.utils.ItemDisplayNameComparator;
import ovh.dakurei.utils.ItemLoreComparator;
import standin.StandInServer;
import standin.StandInServer.BannerItemMeta;
import standin.StandInServer.MapItemMeta;
import standin.StandInServer.Meta;
import standin.StandInServer.Player;
import standin.StandInServer.Slots;

class InvSortTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own server
     * with an empty handler list and its own player.
     */
    private final StandInServer server = new StandInServer();
    private final Player player = new Player(server);
    private Plugin plugin;

    @BeforeEach
    void load() throws Exception {
        // Must run before any click: it injects the server and calls onEnable, and without it the
        // handler list stays empty, so every click would come back uncancelled.
        plugin = server.load();
        // Without this permission the sorter leaves clicks alone, as leavesOtherClicksAlone checks
        // after clearing the set.
        player.permissions.add(InvSort.PERMISSION_USE);
    }

    private static ItemStack item(Material type, int amount) {
        return new ItemStack(type, amount);
    }

    private static Meta meta(ItemStack item) {
        return (Meta) item.getItemMeta();
    }

    /** Clicks through the plug-in manager; returns whether the click was cancelled. */
    private boolean click(Inventory inventory, ClickType click) throws Exception {
        // callEvent passes the event to every registered handler whose parameter accepts it, and
        // the cancelled flag is then read back from the same object.
        final InventoryClickEvent event = new InventoryClickEvent(player, inventory, click);
        server.callEvent(event);
        return event.isCancelled();
    }

    /**
     * The chest gets exactly as many slots as there are arguments; getContents returns a copy
     * taken after the click.
     */
    private ItemStack[] sortChest(ItemStack... items) throws Exception {
        final Inventory chest = new Slots(InventoryType.CHEST, items);
        assertTrue(click(chest, MIDDLE));
        return chest.getContents();
    }

    @Test
    void loadsThePluginAndRegistersTheSorter() throws Exception {
        assertSame(plugin, InvSort.getInstance());
        // Two single STONE stacks merge into STONE:2 and free the second slot, which shows that
        // loading registered a working listener.
        assertEquals("STONE:2 -", describe(sortChest(item(STONE, 1), item(STONE, 1))));
    }

    @Test
    void sortsOnlyTheMainPlayerInventory() throws Exception {
        final ItemStack[] items = new ItemStack[41];
        items[0] = item(DIRT, 5);
        items[1] = item(DIRT, 5);
        items[9] = item(DIRT, 30);
        items[20] = item(STONE, 10);
        items[35] = item(DIRT, 40);
        items[36] = item(STONE, 3);
        final Inventory inventory = new Slots(InventoryType.PLAYER, items);

        assertTrue(click(inventory, MIDDLE));
        final ItemStack[] sorted = inventory.getContents();
        // Hotbar slots 0-8 stay as they were, and the two DIRT:5 stacks there do not merge. Slots
        // 9-35 hold DIRT 30 + 40 = 70, which becomes 64 and 6, placed after STONE:10 because STONE
        // comes first in Material order.
        assertEquals("DIRT:5 DIRT:5 - - - - - - - STONE:10 DIRT:64 DIRT:6 -", describe(Arrays.copyOf(sorted, 13)));
        // Slot 35 ends empty because its dirt moved up, while slot 36 keeps STONE:3, so slots past
        // 35 are not touched.
        assertEquals("- STONE:3", describe(sorted[35], sorted[36]));
    }

    @Test
    void mergesAndSortsAChestByMaterial() throws Exception {
        // 20 + 20 + 30 = 70 stone becomes 64 and 6. Materials follow the stub enum order STONE,
        // DIRT, COBBLESTONE, and the two nulls plus the slot freed by merging gather at the end.
        assertEquals("STONE:64 STONE:6 DIRT:5 COBBLESTONE:5 - - -", describe(sortChest(
                item(STONE, 20), null, item(DIRT, 5), item(STONE, 20), item(COBBLESTONE, 5), null, item(STONE, 30))));
    }

    @Test
    void comparesNameAndLoreWithinOneType() {
        final ItemStack first = item(STONE, 1), second = item(STONE, 1), unwritten = item(STONE, 1), other = item(DIRT, 1);
        meta(first).displayName = "a";
        meta(second).displayName = "b";
        meta(first).lore = Collections.singletonList("z");
        meta(second).lore = Collections.singletonList("y");

        // "a" sorts before "b" by name, while lore "z" sorts after "y".
        assertTrue(new ItemDisplayNameComparator().compare(first, second) < 0);
        assertTrue(new ItemLoreComparator().compare(first, second) > 0);
        // An item with no lore sorts before one with lore.
        assertTrue(new ItemLoreComparator().compare(unwritten, second) < 0);
        // Items of different types compare as 0 in both comparators here.
        assertEquals(0, new ItemDisplayNameComparator().compare(first, other));
        assertEquals(0, new ItemLoreComparator().compare(first, other));
    }

    @Test
    void leavesOtherClicksAlone() throws Exception {
        final Inventory chest = new Slots(InventoryType.CHEST, item(DIRT, 1), item(STONE, 1));
        final Inventory furnace = new Slots(InventoryType.FURNACE, item(DIRT, 1), item(STONE, 1));

        // Each case must leave the event uncancelled: a left click, a furnace, a click with no
        // inventory, and finally the chest again once the permission is gone.
        assertFalse(click(chest, LEFT));
        assertFalse(click(furnace, MIDDLE));
        assertFalse(click(null, MIDDLE));
        player.permissions.clear();
        assertFalse(click(chest, MIDDLE));
        assertEquals("DIRT:1 STONE:1", describe(chest.getContents()));
        assertEquals("DIRT:1 STONE:1", describe(furnace.getContents()));
    }

    @Test
    void mergesOnlyStacksThatMatch() throws Exception {
        // Each of these DIRT stacks differs from plain dirt in exactly one attribute (damage, an
        // enchantment, a name, lore or other data), so none of them may merge.
        final ItemStack damaged = item(DIRT, 1), enchanted = item(DIRT, 1), named = item(DIRT, 1), lored = item(DIRT, 1);
        meta(damaged).damage = 1;
        meta(enchanted).enchantments.put(new Enchantment() { }, 1);
        meta(named).displayName = "named";
        meta(lored).lore = Collections.singletonList("lore");
        final ItemStack otherData = item(DIRT, 1);
        meta(otherData).data = "potion";
        final ItemStack map = item(FILLED_MAP, 1), sameMap = item(FILLED_MAP, 1), otherMap = item(FILLED_MAP, 1);
        // Anonymous MapViews equal only themselves, so map and sameMap share one view while
        // otherMap has its own.
        final MapView view = new MapView() { };
        ((MapItemMeta) meta(map)).mapView = view;
        ((MapItemMeta) meta(sameMap)).mapView = view;
        ((MapItemMeta) meta(otherMap)).mapView = new MapView() { };
        final ItemStack banner = item(RED_BANNER, 1), sameBanner = item(RED_BANNER, 1), plainBanner = item(RED_BANNER, 1);
        // Both banners get the very same Pattern object because stub Patterns compare by identity;
        // plainBanner has no pattern.
        final Pattern pattern = new Pattern();
        ((BannerItemMeta) meta(banner)).patterns.add(pattern);
        ((BannerItemMeta) meta(sameBanner)).patterns.add(pattern);

        // The six dirt stacks stay single. The two BEE_NEST and the two BEEHIVE stacks also stay
        // apart even though the stub gives them a stack size of 64, and the swords stay apart
        // because their size is 1. map and sameMap merge to FILLED_MAP:2 with otherMap kept apart,
        // and the two patterned banners merge to RED_BANNER:2 ahead of the plain one. That leaves
        // 18 slots with two empty at the end.
        assertEquals("DIRT:1 DIRT:1 DIRT:1 DIRT:1 DIRT:1 DIRT:1 BEE_NEST:1 BEE_NEST:1 BEEHIVE:1 BEEHIVE:1 "
                + "DIAMOND_SWORD:1 DIAMOND_SWORD:1 FILLED_MAP:2 FILLED_MAP:1 RED_BANNER:2 RED_BANNER:1 - -",
                describe(sortChest(item(DIRT, 1), damaged, enchanted, named, lored, otherData, item(BEE_NEST, 1),
                item(BEE_NEST, 1), item(BEEHIVE, 1), item(BEEHIVE, 1), item(DIAMOND_SWORD, 1), item(DIAMOND_SWORD, 1),
                map, sameMap, otherMap, banner, sameBanner, plainBanner)));
    }

    @Test
    void ordersFilledSlotsByMaterialThenDamageThenAmount() throws Exception {
        final ItemStack stone = item(STONE, 1), big = item(DIRT, 7), small = item(DIRT, 3);
        final ItemStack fresh = item(DIAMOND_SWORD, 1), worn = item(DIAMOND_SWORD, 1);
        meta(small).displayName = "small";
        meta(worn).damage = 5;

        // The stub ItemStack has no equals, so this checks that the very same objects land in
        // these slots. STONE comes first, then DIRT 7 before DIRT 3, which the name on small keeps
        // apart. The undamaged sword comes before the damage-5 one, and the empty slot goes last.
        assertArrayEquals(new ItemStack[] { stone, big, small, fresh, worn, null },
                sortChest(null, worn, small, stone, fresh, big));
    }

}
