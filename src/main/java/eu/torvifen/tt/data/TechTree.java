/*
 * Loads one tree from a parsed YAML file and builds a TechEntry for each key under 'entries', kept
 * in the order the file lists them; the title defaults to the id. Lookups by entry id go through
 * the map, while getEntries hands out a list copy for indexing.
 */
package eu.torvifen.tt.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One tree file: its menu title and its entries in file order, keyed by entry id.
 */
public class TechTree {
    private final String id;
    private final String title;
    private final Map<String, TechEntry> entries = new LinkedHashMap<>();

    public TechTree(String id, YamlConfiguration c) {
        this.id = id;
        this.title = ChatColor.translateAlternateColorCodes('&', c.getString("title", id));
        ConfigurationSection section = c.getConfigurationSection("entries");
        // A file without an 'entries' section gives a tree with no entries rather than an error.
        if (section != null)
            for (String key : section.getKeys(false))
                entries.put(key, new TechEntry(id, key, section.getConfigurationSection(key)));
    }

    public boolean hasEntry(String key) {
        return entries.containsKey(key);
    }

    public TechEntry getEntry(String key) {
        return entries.get(key);
    }

    public List<TechEntry> getEntries() {
        // A fresh list is built on each call, so callers can index it by position without touching
        // the map.
        return new ArrayList<>(entries.values());
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
