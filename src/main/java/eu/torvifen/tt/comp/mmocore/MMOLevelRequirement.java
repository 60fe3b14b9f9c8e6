/*
 * Requires the player's main MMOCore level to be at least a configured level, which defaults to 1.
 * Nothing is consumed, and display shows the required level.
 */
package eu.torvifen.tt.comp.mmocore;

import eu.torvifen.tt.api.FormatManager;
import eu.torvifen.tt.api.TechRequirement;
import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.util.TTLineConfig;

import net.Indyuce.mmocore.api.player.PlayerData;

import org.bukkit.entity.Player;

public class MMOLevelRequirement implements TechRequirement {
	private int required;

	@Override
	public boolean met(TechEntry entry, Player p) {
		// The comparison is inclusive: with required 5, a player at level 5 passes.
		return PlayerData.get(p).getLevel() >= required;
	}

	@Override
	public void fulfill(TechEntry entry, Player p) {
	}

	@Override
	public String display(TechEntry entry, Player p, boolean isUnlocked) {
		return FormatManager.get()
                .getFormat("mmolevel")
                .getFormat(isUnlocked)
                .replace("{level}", "" + required);
	}

	@Override
	public boolean setup(TechEntry entry, TTLineConfig c) {
		required = c.getInteger("level", 1);
		return true;
	}
}
