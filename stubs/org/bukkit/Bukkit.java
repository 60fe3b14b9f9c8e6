// Stand-in for Bukkit's static Bukkit class: hands each call to the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    /**
     * Replaces any earlier server silently, unlike Bukkit, which throws once one is set.
     */
    public static void setServer(Server running) {
        server = running;
    }

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static boolean isPrimaryThread() {
        return server.isPrimaryThread();
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatchCommand(sender, commandLine);
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static Inventory createInventory(InventoryHolder owner, int size) {
        return new Inventory(owner, size, null);
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title);
    }

    /**
     * Only the type's default size is kept, giving a plain slot inventory rather than one of that
     * type.
     */
    public static Inventory createInventory(InventoryHolder owner, InventoryType type) {
        return new Inventory(owner, type.getDefaultSize(), null);
    }

    public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        return new Inventory(owner, type.getDefaultSize(), title);
    }
}
