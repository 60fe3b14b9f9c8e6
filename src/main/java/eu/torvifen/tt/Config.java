/*
 * Holds the plugin's settings as read from a Bukkit configuration. load copies each value from its
 * YAML path into a field, and the getters hand those values back unchanged. Until load runs, every
 * string and list field is null and both flags are false. TTPlugin owns the single instance, and
 * get() reaches it through the plugin's static reference. MMOItems values are read the same way as
 * the rest.
 */
package eu.torvifen.tt;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class Config {
	private String decimalFormat, lockedNameFormat, unlockedNameFormat, requiredListFormat, requiredListFormatUnlocked;
	private String noRequirementsMessage, unlockMessage;
	private List<String> lockedLoreFormat, unlockedLoreFormat;
	private List<String> excludedNBT;
	
	private boolean enchantUnlocked, debug;
	
	// MMOITEMS COMPATIBILITY
	private String miCanUseMessage, miStatLoreHeader, miStatLoreEntry;
	
	/**
	 * Every load overwrites all fields, so a reload drops earlier values. For a missing path,
	 * Bukkit's getString returns null and getBoolean returns false. getStringList returns an empty
	 * list rather than null.
	 */
	public void load(FileConfiguration c) {
		debug = c.getBoolean("debug");
		decimalFormat = c.getString("decimal-format");
		enchantUnlocked = c.getBoolean("enchant-unlocked");
		
		lockedNameFormat = c.getString("format.name.locked");
		unlockedNameFormat = c.getString("format.name.unlocked");
		
		lockedLoreFormat = c.getStringList("format.lore.locked");
		unlockedLoreFormat = c.getStringList("format.lore.unlocked");
		requiredListFormat = c.getString("format.required-list.locked");
		requiredListFormatUnlocked = c.getString("format.required-list.unlocked");
		
		noRequirementsMessage = c.getString("messages.no-requirements");
		unlockMessage = c.getString("messages.unlock-tech");
		
		// These come from the compatibility.mmoitems section.
		miCanUseMessage = c.getString("compatibility.mmoitems.can-use");
		miStatLoreHeader = c.getString("compatibility.mmoitems.stat-lore.header");
		miStatLoreEntry = c.getString("compatibility.mmoitems.stat-lore.entry");
		
		// excluded-nbt is read from options, not from format.
		excludedNBT = c.getStringList("options.excluded-nbt");
	}
	
	public String getDecimalFormat() {
		return decimalFormat;
	}
	public String getLockedNameFormat() {
		return lockedNameFormat;
	}
	public String getUnlockedNameFormat() {
		return unlockedNameFormat;
	}
	public String getRequiredListFormat() {
		return requiredListFormat;
	}
	public String getRequiredListFormatUnlocked() {
		return requiredListFormatUnlocked;
	}
	public String getNoRequirementsMessage() {
		return noRequirementsMessage;
	}
	public String getUnlockMessage() {
		return unlockMessage;
	}
	public List<String> getLockedLoreFormat() {
		return lockedLoreFormat;
	}
	public List<String> getUnlockedLoreFormat() {
		return unlockedLoreFormat;
	}
	public List<String> getExcludedNBT() {
		return excludedNBT;
	}
	public boolean isEnchantUnlocked() {
		return enchantUnlocked;
	}
	public boolean isDebug() {
		return debug;
	}
	
	public String getMiCanUseMessage() {
		return miCanUseMessage;
	}
	public String getMiStatLoreHeader() {
		return miStatLoreHeader;
	}
	public String getMiStatLoreEntry() {
		return miStatLoreEntry;
	}
	
	/**
	 * Works only after TTPlugin.onLoad has set TTPlugin.plugin; before that it throws a
	 * NullPointerException.
	 */
	public static Config get() {
		return TTPlugin.plugin.getSettings();
	}
}
