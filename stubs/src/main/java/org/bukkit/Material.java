// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit;

import java.util.Locale;

public enum Material {
    /**
     * Only these constants exist, so ordinals differ from Bukkit's full list.
     */
    STONE, DIRT, COBBLESTONE, BEE_NEST, BEEHIVE, DIAMOND_SWORD(1), ENDER_PEARL(16), FILLED_MAP,
    WHITE_BANNER(16), ORANGE_BANNER(16), MAGENTA_BANNER(16), LIGHT_BLUE_BANNER(16), YELLOW_BANNER(16),
    LIME_BANNER(16), PINK_BANNER(16), GRAY_BANNER(16), LIGHT_GRAY_BANNER(16), CYAN_BANNER(16),
    PURPLE_BANNER(16), BLUE_BANNER(16), BROWN_BANNER(16), GREEN_BANNER(16), RED_BANNER(16), BLACK_BANNER(16);

    private final int maxStackSize;

    Material() {
        this(64);
    }

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public NamespacedKey getKey() {
        return new NamespacedKey("minecraft", name().toLowerCase(Locale.ROOT));
    }

}
