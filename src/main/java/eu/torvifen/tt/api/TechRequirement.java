package eu.torvifen.tt.api;

import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.util.TTLineConfig;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

/**
 * One requirement line of an entry; setup reads the line and returns false to reject it.
 */
public interface TechRequirement {
    /**
     * Checked for every requirement of an entry before any fulfill runs, so it must not take
     * anything.
     */
    boolean met(TechEntry entry, Player player);

    String display(TechEntry entry, Player player, boolean isUnlocked);

    /**
     * Runs only once every requirement of the entry is met; any cost is taken here.
     */
    void fulfill(TechEntry entry, Player player);

    boolean setup(TechEntry entry, TTLineConfig config);

    /**
     * Turns & colour codes into the game's; a missing value reads as empty.
     */
    default String readStr(String s) {
        return s == null ? "" : ChatColor.translateAlternateColorCodes('&', s);
    }
}
