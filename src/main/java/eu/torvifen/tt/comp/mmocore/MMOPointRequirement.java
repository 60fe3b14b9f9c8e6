/*
 * Requires an amount from one of four MMOCore point pools, and can optionally spend it. setup maps
 * the upper-cased "point" name to an MMOPoint constant, which pairs a display name with a getter
 * and a taker. met compares the pool with required. fulfill, when take is set, deducts required
 * through the taker.
 */
package eu.torvifen.tt.comp.mmocore;

import eu.torvifen.tt.api.FormatManager;
import eu.torvifen.tt.api.TechRequirement;
import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.util.TTLineConfig;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.Indyuce.mmocore.api.player.PlayerData;

import org.bukkit.entity.Player;

public class MMOPointRequirement implements TechRequirement {
	private MMOPoint point;
	private int required;
	private boolean take;

	@Override
	public boolean met(TechEntry entry, Player p) {
		return point.get(PlayerData.get(p)) >= required;
	}

	@Override
	public void fulfill(TechEntry entry, Player p) {
		// take defaults to false, so points are only checked unless the config asks for them to be
		// spent.
		if (!take)
			return;

		point.take(PlayerData.get(p), required);
	}

	@Override
	public String display(TechEntry entry, Player p, boolean isUnlocked) {
		return FormatManager.get()
                .getFormat("mmopoint")
                .getFormat(isUnlocked)
                .replace("{point}", point.getName())
                .replace("{amount}", "" + required);
	}

	@Override
	public boolean setup(TechEntry entry, TTLineConfig c) {
		// A missing "point" key fails setup before readStr is called.
		if (!c.contains("point"))
			return false;

		String p = readStr(c.getString("point")).toUpperCase();
		// isValid guards valueOf, which throws IllegalArgumentException for a name that is not a
		// constant.
		if (!MMOPoint.isValid(p))
			return false;

		point = MMOPoint.valueOf(p);
		required = c.getInteger("required", 1);
		take = c.getBoolean("take", false);
		return true;
	}

	private enum MMOPoint {
		/**
		 * Each taker deducts by giving the negated amount; for example, required 3 calls
		 * giveAttributePoints(-3).
		 */
		ATTRIBUTE("Attribute", PlayerData::getAttributePoints, (p, i) -> p.giveAttributePoints(-i)),
		ATTRIBUTE_REALLOCATION("Attribute Reallocation", PlayerData::getAttributeReallocationPoints, (p, i) -> p.giveAttributeReallocationPoints(-i)),
		CLASS("Class", PlayerData::getClassPoints, (p, i) -> p.giveClassPoints(-i)),
		SKILL("Skill", PlayerData::getSkillPoints, (p, i) -> p.giveSkillPoints(-i));

		private final String name;
		private final Function<PlayerData, Integer> getter;
		private final BiConsumer<PlayerData, Integer> taker;

		MMOPoint(String name, Function<PlayerData, Integer> getter, BiConsumer<PlayerData, Integer> taker) {
			this.name = name;
			this.getter = getter;
			this.taker = taker;
		}

		private String getName() {
			return name;
		}

		/**
		 * The Integer from getter widens to double for the comparison in met.
		 */
		private double get(PlayerData data) {
			return getter.apply(data);
		}

		private void take(PlayerData data, int required) {
			taker.accept(data, required);
		}

		private static boolean isValid(String p) {
			// This list must stay in step with the enum constants, or valid names are rejected or
			// valueOf throws.
			return p.equals("ATTRIBUTE") || p.equals("ATTRIBUTE_REALLOCATION") || p.equals("CLASS") || p.equals("SKILL");
		}
	}
}
