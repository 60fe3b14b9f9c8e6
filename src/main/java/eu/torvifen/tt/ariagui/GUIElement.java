/*
 * Base for menu slots: subclasses handle clicks and are shown unless shouldDisplay is overridden.
 */
package eu.torvifen.tt.ariagui;

import org.bukkit.event.inventory.InventoryClickEvent;

public abstract class GUIElement implements ConditionalElement {

    public abstract void onClick(InventoryClickEvent event);

    public boolean shouldDisplay() {
        return true;
    }
}
