/*
 * Requires one MMOCore attribute of the player to reach a configured value, and consumes nothing.
 * setup looks the attribute up by name, fails if it is unknown, and reads the threshold and the
 * mode. met compares either the attribute's base value or its total against the threshold. display
 * shows the attribute name and the required amount.
 */
package eu.torvifen.tt.comp.mmocore;

import eu.torvifen.tt.api.FormatManager;
import eu.torvifen.tt.api.TechRequirement;
import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.util.TTLineConfig;

import net.Indyuce.mmocore.MMOCore;
import net.Indyuce.mmocore.api.player.PlayerData;
import net.Indyuce.mmocore.api.player.attribute.PlayerAttribute;
import net.Indyuce.mmocore.api.player.attribute.PlayerAttributes;

import org.bukkit.entity.Player;

public class MMOAttributeRequirement implements TechRequirement {
	private PlayerAttribute attribute;
	private int required;
	private boolean base;

	@Override
	public boolean met(TechEntry entry, Player p) {
		PlayerAttributes.AttributeInstance instance = PlayerData.get(p).getAttributes().getInstance(attribute);
		// With base set, only the base value counts; otherwise the total value is compared.
		return (base ? instance.getBase() : instance.getTotal()) >= required;
	}

	@Override
	public void fulfill(TechEntry entry, Player p) {}

	@Override
	public String display(TechEntry entry, Player p, boolean isUnlocked) {
		return FormatManager.get()
                .getFormat("mmoattribute")
                .getFormat(isUnlocked)
                .replace("{attribute}", attribute.getName())
                .replace("{amount}", "" + required);
	}

	@Override
	public boolean setup(TechEntry entry, TTLineConfig c) {
		String att = readStr(c.getString("attribute"));
		// An unknown attribute name makes setup return false before any field is set.
		if (!MMOCore.plugin.attributeManager.has(att)) return false;
		attribute = MMOCore.plugin.attributeManager.get(att);

		// required defaults to 1 and base defaults to false, so the total is checked unless the
		// config says otherwise.
		required = c.getInteger("required", 1);
		base = c.getBoolean("base", false);
		return true;
	}
}
