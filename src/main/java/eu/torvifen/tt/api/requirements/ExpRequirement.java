package eu.torvifen.tt.api.requirements;

import eu.torvifen.tt.api.FormatManager;
import eu.torvifen.tt.api.TechRequirement;
import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.util.TTLineConfig;

import org.bukkit.entity.Player;

/**
 * Gates an entry on the player's experience points; when take is set, unlocking also costs that
 * experience.
 */
public class ExpRequirement implements TechRequirement {

    private int exp;
    private boolean take;

    @Override
    public boolean met(TechEntry entry, Player player) {
        // Total experience points, the unit that fulfill takes with giveExp.
        return player.getTotalExperience() >= exp;
    }

    @Override
    public String display(TechEntry entry, Player player, boolean isUnlocked) {
        return FormatManager.get().getFormat("exp").getFormat(isUnlocked).replace("{exp}", exp + "");
    }

    @Override
    public void fulfill(TechEntry entry, Player player) {
        // With take off, the requirement only gates and removes nothing.
        if (!take) return;
        player.giveExp(-exp);
    }

    @Override
    public boolean setup(TechEntry entry, TTLineConfig config) {
        // Missing keys fall back to 1 exp, taken on unlock.
        exp = config.getInteger("exp", 1);
        take = config.getBoolean("take", true);
        return true;
    }
}
