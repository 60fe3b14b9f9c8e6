/*
 * Checks, shows and sets up a requirement that another entry be unlocked. The key read at setup is
 * resolved through the plugin's entry lookup each time the requirement is checked or drawn, and
 * fulfill takes nothing from the player.
 */
package eu.torvifen.tt.api.requirements;

import eu.torvifen.tt.TTPlugin;
import eu.torvifen.tt.api.FormatManager;
import eu.torvifen.tt.api.TechRequirement;
import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.exceptions.EntryNotFoundException;
import eu.torvifen.tt.player.PlayerData;
import eu.torvifen.tt.util.TTLineConfig;

import org.bukkit.entity.Player;

/**
 * Needs another entry unlocked: a bare id in the same tree, or "tree.entry". The entry is looked
 * up when checked, since its tree may load after this one.
 */
public class EntryRequirement implements TechRequirement {

    private String key;

    @Override
    public boolean met(TechEntry entry, Player player) {
        try {
            // A key that names no entry makes the lookup throw EntryNotFoundException, which is
            // read here as not met instead of failing the menu.
            return PlayerData.get(player).hasUnlocked(TTPlugin.plugin.findEntry(key, entry));
        } catch (EntryNotFoundException e) {
            return false;
        }
    }

    @Override
    public String display(TechEntry entry, Player player, boolean isUnlocked) {
        String name;
        try {
            name = TTPlugin.plugin.findEntry(key, entry).getName();
        } catch (EntryNotFoundException e) {
            // An unresolved key is shown as typed, e.g. 'other.smith'.
            name = key;
        }
        return FormatManager.get().getFormat("entry").getFormat(isUnlocked).replace("{entry}", name);
    }

    @Override
    public void fulfill(TechEntry entry, Player player) {}

    @Override
    public boolean setup(TechEntry entry, TTLineConfig config) {
        if (!config.contains("entry")) return false;
        // Only the value's surrounding spaces are dropped here, since TTLineConfig trims keys but
        // not values, so 'entry= smith ' stores 'smith'.
        key = config.getString("entry").trim();
        return true;
    }
}
