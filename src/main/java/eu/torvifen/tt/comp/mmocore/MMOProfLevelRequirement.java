/*
 * Requires the player's level in one configured MMOCore profession to reach a value. setup
 * resolves the profession by name and reads the level. met reads the player's level in that
 * profession from the collection skills. display shows the profession name and the level, and
 * fulfill consumes nothing.
 */
package eu.torvifen.tt.comp.mmocore;

import eu.torvifen.tt.api.FormatManager;
import eu.torvifen.tt.api.TechRequirement;
import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.util.TTLineConfig;

import net.Indyuce.mmocore.MMOCore;
import net.Indyuce.mmocore.api.player.PlayerData;
import net.Indyuce.mmocore.experience.Profession;

import org.bukkit.entity.Player;

public class MMOProfLevelRequirement implements TechRequirement {
	private Profession profession;
	private int required;

	@Override
	public boolean met(TechEntry entry, Player p) {
		// Inclusive check: with level 10 required, a profession level of exactly 10 passes.
		return PlayerData.get(p).getCollectionSkills().getLevel(profession) >= required;
	}

	@Override
	public void fulfill(TechEntry entry, Player p) {}

	@Override
	public String display(TechEntry entry, Player p, boolean isUnlocked) {
		return FormatManager.get()
                .getFormat("mmoproflevel")
                .getFormat(isUnlocked)
                .replace("{profession}", profession.getName())
                .replace("{level}", "" + required);
	}

	@Override
	public boolean setup(TechEntry entry, TTLineConfig c) {
		String prof = readStr(c.getString("profession"));
		// The has check comes before get, so an unknown profession makes setup return false and
		// profession stays unset.
		if (!MMOCore.plugin.professionManager.has(prof)) return false;
		profession = MMOCore.plugin.professionManager.get(prof);

		// The threshold is read from the "level" key, not "required", and defaults to 1.
		required = c.getInteger("level", 1);
		return true;
	}
}
