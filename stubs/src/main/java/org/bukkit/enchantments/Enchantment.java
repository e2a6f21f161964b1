// Stand-in for the Bukkit server API, which can't be had here.
package org.bukkit.enchantments;

public abstract class Enchantment {
}
