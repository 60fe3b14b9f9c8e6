/*
 * Requires an amount of mana, stamina or stellium, and can optionally drain it. setup maps the
 * upper-cased "resource" name to an MMOResource constant that pairs a display name with a getter
 * and a taker. met compares the current value with required. fulfill, when take is set, removes
 * required through the taker. display formats the amount as a decimal.
 */
package eu.torvifen.tt.comp.mmocore;

import eu.torvifen.tt.api.FormatManager;
import eu.torvifen.tt.api.TechRequirement;
import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.util.TTLineConfig;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.Indyuce.mmocore.api.event.PlayerResourceUpdateEvent;
import net.Indyuce.mmocore.api.player.PlayerData;

import org.bukkit.entity.Player;

public class MMOResourceRequirement implements TechRequirement {
	private MMOResource resource;
	/**
	 * Held as a double because these resources are fractional. It is shown through
	 * FormatManager.decimal instead of plain string concatenation.
	 */
	private double required;
	private boolean take;

	@Override
	public boolean met(TechEntry entry, Player p) {
		return resource.get(PlayerData.get(p)) >= required;
	}

	@Override
	public void fulfill(TechEntry entry, Player p) {
		// take defaults to false, so the resource is only checked unless the config asks for it to
		// be drained.
		if (!take)
			return;

		resource.take(PlayerData.get(p), required);
	}

	@Override
	public String display(TechEntry entry, Player p, boolean isUnlocked) {
		FormatManager format = FormatManager.get();
		return format.getFormat("mmoresource")
                .getFormat(isUnlocked)
                .replace("{resource}", resource.getName())
                .replace("{amount}", format.decimal(required));
	}

	@Override
	public boolean setup(TechEntry entry, TTLineConfig c) {
		// Upper-casing lets "mana" or "Mana" match the constant MANA.
		String r = readStr(c.getString("resource")).toUpperCase();
		// isValid guards valueOf, which would throw on an unknown name.
		if (!MMOResource.isValid(r))
			return false;

		resource = MMOResource.valueOf(r);
		required = c.getDouble("required", 1);
		take = c.getBoolean("take", false);
		return true;
	}

	private enum MMOResource {
		/**
		 * Each taker removes the resource by giving its negation with reason OTHER; for example,
		 * required 20 calls giveMana(-20, OTHER).
		 */
		MANA("Mana", PlayerData::getMana, (p, r) -> p.giveMana(-r, PlayerResourceUpdateEvent.UpdateReason.OTHER)),
		STAMINA("Stamina", PlayerData::getStamina, (p, r) -> p.giveStamina(-r, PlayerResourceUpdateEvent.UpdateReason.OTHER)),
		STELLIUM("Stellium", PlayerData::getStellium, (p, r) -> p.giveStellium(-r, PlayerResourceUpdateEvent.UpdateReason.OTHER));

		private final String name;
		private final Function<PlayerData, Double> getter;
		private final BiConsumer<PlayerData, Double> taker;

		MMOResource(String name, Function<PlayerData, Double> getter, BiConsumer<PlayerData, Double> taker) {
			this.name = name;
			this.getter = getter;
			this.taker = taker;
		}

		private String getName() {
			return name;
		}

		private double get(PlayerData data) {
			return getter.apply(data);
		}

		private void take(PlayerData data, double required) {
			taker.accept(data, required);
		}

		private static boolean isValid(String p) {
			// Must list exactly the enum constant names, or valid names are rejected or valueOf
			// throws.
			return p.equals("MANA") || p.equals("STAMINA") || p.equals("STELLIUM");
		}
	}
}
