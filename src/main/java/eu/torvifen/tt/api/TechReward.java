package eu.torvifen.tt.api;

import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.util.TTLineConfig;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

/**
 * One reward line of an entry, given when the entry is unlocked.
 */
public interface TechReward {
    /**
     * Called after the requirements are fulfilled and before the entry is marked unlocked.
     */
    void reward(Player player);

    boolean setup(TechEntry entry, TTLineConfig config);

    default String readStr(String s) {
        return s == null ? "" : ChatColor.translateAlternateColorCodes('&', s);
    }
}
