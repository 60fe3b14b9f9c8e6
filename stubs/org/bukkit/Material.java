// Stand-in for Bukkit's Material: the item types that the menus and the example trees use.
package org.bukkit;

public enum Material {
    AIR, ARROW, BOOK, BREAD, CHEST, COAL, COBBLESTONE, DIAMOND, DIAMOND_SWORD, DIRT, EMERALD,
    EXPERIENCE_BOTTLE, GOLD_INGOT, IRON_INGOT, IRON_PICKAXE, OAK_LOG, OAK_PLANKS, PAPER, STICK, STONE
}
