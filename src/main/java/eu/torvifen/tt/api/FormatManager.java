/*
 * Builds the requirement display formats and the decimal number format. reload applies the decimal
 * pattern from settings, so settings must be loaded first. It then merges the registered defaults
 * into requirement-formats.yml and reads every top-level section back into formats. Until reload
 * runs, getFormat returns null for every key, and afterwards for any key absent from the file.
 */
package eu.torvifen.tt.api;

import eu.torvifen.tt.TTPlugin;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class FormatManager {
    private final DecimalFormat decimalFormat = new DecimalFormat();
    private final Map<String, TechFormat> defaultFormats = new HashMap<>();
    private final Map<String, TechFormat> formats = new HashMap<>();

    public void addDefaultFormat(String key, TechFormat format) {
    	defaultFormats.put(key, format);
    }

    public TechFormat getFormat(String key) {
        return formats.get(key);
    }

    public void reload() {
    	decimalFormat.applyPattern(TTPlugin.plugin.getSettings().getDecimalFormat());
    	// Clearing first means a section deleted from the file is not kept from the previous load.
    	formats.clear();
    	
    	File formatFile = new File(TTPlugin.plugin.getDataFolder(), "requirement-formats.yml");
        YamlConfiguration config;
        if (formatFile.exists())
        	config = YamlConfiguration.loadConfiguration(formatFile);
        else config = new YamlConfiguration();
    	
        TTPlugin.plugin.debug("Loading default formats...");
        for (Map.Entry<String, TechFormat> def : defaultFormats.entrySet()) {
        	TTPlugin.plugin.debug("Loading '" + def.getKey() + "'...");
        	// Sections already in the file are left alone, so edited texts survive. Only missing
        	// defaults are added.
        	if (!config.contains(def.getKey())) {
        		TTPlugin.plugin.debug("Section not found, creating...");
        		ConfigurationSection sec = config.createSection(def.getKey());
        		sec.set("locked", def.getValue().getLockedFormat());
        		sec.set("unlocked", def.getValue().getUnlockedFormat());
        		config.set(def.getKey(), sec); 
        	}
        }
        
        for (String key : config.getKeys(false)) {
        	// Every top-level key becomes a format, including keys with no registered default. A
        	// missing locked or unlocked value gives null.
        	formats.put(key, new TechFormat(config.getString(key + ".locked"), config.getString(key + ".unlocked")));
        }
        
        try {
			// The file is saved on every reload, so any defaults added above persist to disk.
			config.save(formatFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
	/**
	 * Formats with the configured pattern; for example, the pattern "#.##" turns 3.14159 into
	 * "3.14".
	 */
	public String decimal(double amount) {
		return decimalFormat.format(amount);
	}

    public static FormatManager get() {
    	return TTPlugin.plugin.getFormat();
    }

	public DecimalFormat getDecimalFormat() {
		return decimalFormat;
	}

	public Map<String, TechFormat> getDefaultFormats() {
		return defaultFormats;
	}

	public Map<String, TechFormat> getFormats() {
		return formats;
	}
}
