/*
 * Gates an entry on the player's experience level and, unless take is false, removes that many
 * levels on unlock by passing a negative count to giveExpLevels. setup defaults to one level with
 * taking enabled, and never rejects a config.
 */
package eu.torvifen.tt.api.requirements;

import eu.torvifen.tt.api.FormatManager;
import eu.torvifen.tt.api.TechRequirement;
import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.util.TTLineConfig;

import org.bukkit.entity.Player;

public class LevelRequirement implements TechRequirement {

    private int levels;
    private boolean take;

    @Override
    public boolean met(TechEntry entry, Player player) {
        return player.getLevel() >= levels;
    }

    @Override
    public String display(TechEntry entry, Player player, boolean isUnlocked) {
        return FormatManager.get().getFormat("level").getFormat(isUnlocked).replace("{level}", levels + "");
    }

    @Override
    public void fulfill(TechEntry entry, Player player) {
        if (!take) return;
        player.giveExpLevels(-levels);
    }

    @Override
    public boolean setup(TechEntry entry, TTLineConfig config) {
        levels = config.getInteger("levels", 1);
        take = config.getBoolean("take", true);
        return true;
    }
}
