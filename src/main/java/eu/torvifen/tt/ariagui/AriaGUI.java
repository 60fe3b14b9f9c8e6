/*
 * Base menu tied to one player: subclasses fill the entries map from slot to element, and
 * getInventory or refresh copy the displayable item elements into an inventory. Building runs
 * createEntries, then the getPreInv hook, then addEntries, then getPostInv. Clicks come back
 * through onClick, which hands a slot's click to its element. The GUI passes itself as holder to
 * each inventory it creates.
 */
package eu.torvifen.tt.ariagui;

import eu.torvifen.tt.TTPlugin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class AriaGUI implements InventoryHolder {

    public Inventory inv;
    final Player player;
    protected final Map<Integer, GUIElement> entries = new HashMap<>();

    AriaGUI(Player player, int size, InventoryType type, String title) {
        this.player = player;
        // Sizes that are not multiples of 9 are treated as row counts: 3 gives 27, 10 gives 90 and
        // is capped at 54, and 0 stays 0 and is raised to 9.
        size = Math.max(Math.min((size % 9 == 0 ? size : size * 9), 54), 9); // Fit inventory to size requirements
        if (type == null) {
            if (title == null) inv = Bukkit.createInventory(this, size);
            else inv = Bukkit.createInventory(this, size, title);
        } else {
            if (title == null) inv = Bukkit.createInventory(this, type);
            else inv = Bukkit.createInventory(this, type, title);
        }
    }

    public AriaGUI(Player player, int size, String title) {
        this(player, size, null, title);
    }
    public AriaGUI(Player player, InventoryType type, String title) {
        this(player, 0, type, title);
    }
    public AriaGUI(Player player, int size) {
        this(player, size, null, null);
    }
    public AriaGUI(Player player, InventoryType type) {
        this(player, 0, type, null);
    }


    public Inventory getInventory() {
        createEntries();
        getPreInv();
        addEntries(inv);
        return getPostInv();
    }

    void addEntries(Inventory inv) {
        // Only ItemElements are drawn; other GUIElements still take clicks in onClick but show
        // nothing.
        for (Map.Entry<Integer, GUIElement> entry : entries.entrySet())
            if (entry.getValue().shouldDisplay() && entry.getValue() instanceof ItemElement)
                inv.setItem(entry.getKey(), ((ItemElement) entry.getValue()).getStack());
    }

    public void createEntries() {}

    public void getPreInv() {}

    public Inventory getPostInv() {
        return inv;
    }

    public void onClick(InventoryClickEvent event) {
        // Slots with an element are always cancelled; other slots are cancelled only when
        // staticInventory returns true.
        event.setCancelled(staticInventory());
        if (entries.containsKey(event.getRawSlot())) {
            entries.get(event.getRawSlot()).onClick(event);
            event.setCancelled(true);
        }
    }

    public boolean staticInventory() {
        return false;
    }

    public void onClose(InventoryCloseEvent event) {}


    public void open() {
        TTPlugin.plugin.openInventory(player, this, false);
    }
    public void forceOpen() {
        TTPlugin.plugin.openInventory(player, this, true);
    }


    public void refresh() {
        // Works on the player's currently open top inventory, so it must only be called while this
        // GUI is showing; the entries map is rebuilt from scratch.
        player.getOpenInventory().getTopInventory().clear();
        entries.clear();
        createEntries();
        addEntries(player.getOpenInventory().getTopInventory());
    }


    public Player getPlayer() {
        return player;
    }
}
