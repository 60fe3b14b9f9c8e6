// Stand-in for Bukkit's Player: a name, an offline-mode UUID, a 36-slot inventory, the open
// menu, and experience kept as the game keeps it (level plus points into the next level).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements CommandSender {
    private final String name;
    private final UUID uuid;
    private final Inventory inventory = new Inventory(null, 36, null);
    private InventoryView view;
    private int level, points;

    public Player(String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print(name + ": " + ChatColor.stripColor(message));
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The open menu, or the player's own inventory when none is open. */
    public InventoryView getOpenInventory() {
        return view != null ? view : new InventoryView(inventory);
    }

    public InventoryView openInventory(Inventory inv) {
        closeInventory();
        view = new InventoryView(inv);
        return view;
    }

    public void closeInventory() {
        if (view == null) return;
        InventoryView closed = view;
        view = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed));
    }

    /** Points needed from the given level to the next, as in the game. */
    private static int needed(int level) {
        return level >= 30 ? 9 * level - 158 : level >= 15 ? 5 * level - 38 : 2 * level + 7;
    }

    public int getLevel() {
        return level;
    }

    /** Progress toward the next level, from 0 to 1. */
    public float getExp() {
        return (float) points / needed(level);
    }

    public int getTotalExperience() {
        int total = points;
        for (int i = 0; i < level; i++) total += needed(i);
        return total;
    }

    public void giveExp(int amount) {
        points += amount;
        while (points >= needed(level)) points -= needed(level++);
        while (points < 0 && level > 0) points += needed(--level);
        points = Math.max(points, 0);
    }

    public void giveExpLevels(int amount) {
        level = Math.max(0, level + amount);
        points = Math.min(points, needed(level) - 1);
    }
}
