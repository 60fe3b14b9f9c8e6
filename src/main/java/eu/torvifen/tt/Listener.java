/*
 * Passes inventory close and click events to the AriaGUI that holds the inventory. Events for
 * inventories whose holder is not an AriaGUI return at once.
 */
package eu.torvifen.tt;

import eu.torvifen.tt.ariagui.AriaGUI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class Listener implements org.bukkit.event.Listener {
    @EventHandler
    public void inventoryClose(InventoryCloseEvent e) {
        if (!(e.getInventory().getHolder() instanceof AriaGUI)) return;

        ((AriaGUI) e.getInventory().getHolder()).onClose(e);
    }

    @EventHandler
    public void inventoryClick(InventoryClickEvent e) {
        if (!(e.getInventory().getHolder() instanceof AriaGUI)) return;

        ((AriaGUI) e.getInventory().getHolder()).onClick(e);
    }
}
