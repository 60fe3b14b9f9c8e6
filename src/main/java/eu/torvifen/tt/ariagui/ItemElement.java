/*
 * A slot element that supplies an item stack to draw and ignores clicks by default.
 */
package eu.torvifen.tt.ariagui;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public abstract class ItemElement extends GUIElement {

    public abstract ItemStack getStack();

    public void onClick(InventoryClickEvent event) {}
}
