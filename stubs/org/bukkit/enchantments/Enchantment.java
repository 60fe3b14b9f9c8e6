// Stand-in for Bukkit's Enchantment: the one that menus add to make an item glow.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment UNBREAKING = new Enchantment();
}
