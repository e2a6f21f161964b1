// Stand-in for the Bukkit server API, which can't be had here: a plain host that loads the plug-in and passes it clicks.
package standin;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.banner.Pattern;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.map.MapView;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager, World {

    private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();

    /**
     * Loads the plug-in as a server does: the class named as main in plugin.yml, onLoad, then onEnable.
     */
    public Plugin load() throws Exception {
        // Reads plugin.yml with Properties rather than a YAML parser, so only simple key: value
        // lines such as main are understood.
        final Properties descriptor = new Properties();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            descriptor.load(in);
        }
        final Plugin plugin = (Plugin) Class.forName(descriptor.getProperty("main")).getDeclaredConstructor().newInstance();
        final Field server = JavaPlugin.class.getDeclaredField("server");
        server.setAccessible(true);
        server.set(plugin, this);
        plugin.onLoad();
        plugin.onEnable();
        return plugin;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new SimpleEntry<>(method, listener));
        }
    }

    /**
     * Runs handlers in registration order, not by priority. Handler exceptions escape wrapped in
     * InvocationTargetException, where Bukkit logs them and goes on.
     */
    public void callEvent(InventoryClickEvent event) throws Exception {
        for (Map.Entry<Method, Listener> handler : handlers) {
            final Method method = handler.getKey();
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            if (method.getAnnotation(EventHandler.class).ignoreCancelled() && event.isCancelled()) continue;

            method.invoke(handler.getValue(), event);
        }
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Only prints the sound name; nothing is played.
        System.out.println("sound: " + sound);
    }

    public static Meta createMeta(Material type) {
        if (type == Material.FILLED_MAP) return new MapItemMeta();
        return type.name().endsWith("_BANNER") ? new BannerItemMeta() : new Meta();
    }

    public static class Player implements HumanEntity {

        public final Set<String> permissions = new HashSet<>();
        private final World world;

        public Player(World world) {
            this.world = world;
        }

        @Override
        public boolean hasPermission(String name) {
            // Checks only this set, with no operator or default permissions as in Bukkit.
            return permissions.contains(name);
        }

        @Override
        public World getWorld() {
            return world;
        }

        @Override
        public Location getLocation() {
            return new Location();
        }

    }

    public static class Slots implements Inventory {

        private final InventoryType type;
        private ItemStack[] contents;

        public Slots(InventoryType type, ItemStack... contents) {
            this.type = type;
            this.contents = contents;
        }

        @Override
        public InventoryType getType() {
            return type;
        }

        @Override
        public ItemStack[] getContents() {
            return contents.clone();
        }

        @Override
        public void setContents(ItemStack[] items) {
            // Accepts an array of any length and takes its size; Bukkit rejects one longer than
            // the inventory.
            contents = items.clone();
        }

    }

    public static class Meta implements Damageable {

        public String displayName;
        public List<String> lore;
        public int damage;
        public final Map<Enchantment, Integer> enchantments = new HashMap<>();
        /** Any other item data, such as a tipped arrow's potion. */
        public Object data;

        /** Equal when of the same kind with all public fields equal. */
        @Override
        public boolean equals(Object other) {
            if (other == null || other.getClass() != getClass()) return false;
            try {
                for (Field field : getClass().getFields()) {
                    if (!Objects.equals(field.get(this), field.get(other))) return false;
                }
                return true;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public int hashCode() {
            return Objects.hash(displayName, damage, data);
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public boolean hasLore() {
            // True for an empty lore list too, unlike Bukkit, which needs non-empty lore.
            return lore != null;
        }

        @Override
        public List<String> getLore() {
            return lore;
        }

        @Override
        public int getDamage() {
            return damage;
        }

    }

    public static class MapItemMeta extends Meta implements MapMeta {

        public MapView mapView;

        @Override
        public MapView getMapView() {
            return mapView;
        }

    }

    public static class BannerItemMeta extends Meta implements BannerMeta {

        public final List<Pattern> patterns = new ArrayList<>();

        @Override
        public List<Pattern> getPatterns() {
            return patterns;
        }

    }

    /**
     * The example: TYPE CLICK ITEM..., each ITEM filling the next slot as MATERIAL:AMOUNT, or - when empty.
     */
    public static void main(String[] args) throws Exception {
        final StandInServer server = new StandInServer();
        server.load();

        final InventoryType type = InventoryType.valueOf(args[0]);
        final ItemStack[] items = new ItemStack[type == InventoryType.PLAYER ? 41 : 27];
        for (int i = 2; i < args.length; i++) {
            final String[] item = args[i].split(":");
            if (item.length == 2) items[i - 2] = new ItemStack(Material.valueOf(item[0]), Integer.parseInt(item[1]));
        }
        final Player player = new Player(server);
        player.permissions.add("invsort.use");
        final InventoryClickEvent event = new InventoryClickEvent(player, new Slots(type, items), ClickType.valueOf(args[1]));

        System.out.println("before: " + describe(items));
        server.callEvent(event);
        System.out.println("after: " + describe(event.getClickedInventory().getContents()));
        System.out.println("cancelled: " + event.isCancelled());
    }

    public static String describe(ItemStack... items) {
        final StringBuilder text = new StringBuilder();
        for (ItemStack item : items) text.append(item == null ? " -" : " " + item.getType() + ":" + item.getAmount());
        return text.toString().trim();
    }

}
