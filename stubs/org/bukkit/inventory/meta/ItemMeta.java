// Stand-in for Bukkit's ItemMeta: an item's name, lore and whether it is enchanted.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
    private String displayName;
    private List<String> lore = new ArrayList<>();
    private boolean enchanted;

    public void setDisplayName(String name) {
        displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setLore(List<String> lore) {
        this.lore = new ArrayList<>(lore);
    }

    /**
     * Gives the live list, empty if unset; Bukkit gives a copy, or null when there is no lore.
     */
    public List<String> getLore() {
        return lore;
    }

    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchanted = true;
    }

    public boolean hasEnchants() {
        return enchanted;
    }

    public void addItemFlags(ItemFlag... flags) {}
}
