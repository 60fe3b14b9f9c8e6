/*
 * Requires the player's current MMOCore class to be one configured class. met compares class IDs,
 * display shows the class name, and fulfill takes nothing.
 */
package eu.torvifen.tt.comp.mmocore;

import eu.torvifen.tt.api.FormatManager;
import eu.torvifen.tt.api.TechRequirement;
import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.util.TTLineConfig;

import net.Indyuce.mmocore.MMOCore;
import net.Indyuce.mmocore.api.player.PlayerData;
import net.Indyuce.mmocore.api.player.profess.PlayerClass;

import org.bukkit.entity.Player;

public class MMOClassRequirement implements TechRequirement {
	private PlayerClass profess;

	@Override
	public boolean met(TechEntry entry, Player p) {
		// Classes are compared by ID string, not by object identity.
		return PlayerData.get(p).getProfess().getId().equals(profess.getId());
	}

	@Override
	public void fulfill(TechEntry entry, Player p) {}

	@Override
	public String display(TechEntry entry, Player p, boolean isUnlocked) {
		return FormatManager.get()
                .getFormat("mmoclass")
                .getFormat(isUnlocked)
                .replace("{class}", profess.getName());
	}

	@Override
	public boolean setup(TechEntry entry, TTLineConfig c) {
		// The configured name is upper-cased and hyphens become underscores before lookup, so
		// "fire-mage" is looked up as "FIRE_MAGE".
		String pClass = readStr(c.getString("class")).toUpperCase();
		pClass = pClass.replace("-", "_");
		// An unknown class makes setup return false and leaves profess unset.
		if (!MMOCore.plugin.classManager.has(pClass)) return false;
		profess = MMOCore.plugin.classManager.get(pClass);
		return true;
	}
}
