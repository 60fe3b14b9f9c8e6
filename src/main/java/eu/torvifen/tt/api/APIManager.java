/*
 * Registry that maps the keys used in tree files to requirement and reward classes. load adds the
 * built-in types during plugin load. lock closes the registry in onEnable, and any later add call
 * throws. A requirement's optional format is passed to FormatManager as a default, so the next
 * format reload can write it to requirement-formats.yml.
 */
package eu.torvifen.tt.api;

import eu.torvifen.tt.TTPlugin;
import eu.torvifen.tt.api.requirements.EntryRequirement;
import eu.torvifen.tt.api.requirements.ExpRequirement;
import eu.torvifen.tt.api.requirements.ItemRequirement;
import eu.torvifen.tt.api.requirements.LevelRequirement;
import eu.torvifen.tt.api.rewards.CommandReward;

import java.util.HashMap;
import java.util.Map;

public class APIManager {
    private boolean locked = false;
    private final Map<String, Class<? extends TechRequirement>> requirements = new HashMap<>();
    private final Map<String, Class<? extends TechReward>> rewards = new HashMap<>(); 

    public void addRequirement(String key, Class<? extends TechRequirement> token) {
        addRequirement(key, token, null);
    }

    /**
     * Registering a key that already exists replaces the earlier class. A null format leaves the
     * format defaults untouched.
     */
    public void addRequirement(String key, Class<? extends TechRequirement> token, TechFormat format) {
        if (locked) {
        	TTPlugin.plugin.wrongAPIAccess();
        } else {
        	requirements.put(key, token);
        
        	if (format != null) 
        		TTPlugin.plugin.getFormat().addDefaultFormat(key, format);
        }
    }
    
    /**
     * Rewards take no format; otherwise the lock rule is the same as for requirements.
     */
    public void addReward(String key, Class<? extends TechReward> reward) {
        if (locked) {
        	TTPlugin.plugin.wrongAPIAccess();
        } else {
        	rewards.put(key, reward);
        }
    }
    
    /**
     * Both getters return null for an unknown key, so use hasRequirement and hasReward to tell the
     * cases apart.
     */
    public Class<? extends TechRequirement> getRequirement(String key) {
    	return requirements.get(key);
    }
    
    public Class<? extends TechReward> getReward(String key) {
    	return rewards.get(key);
    }

    public boolean hasRequirement(String key) {
    	return requirements.containsKey(key);
    }
    
    public boolean hasReward(String key) {
    	return rewards.containsKey(key);
    }
    
    /**
     * Each default format passes one text, which the single-argument TechFormat uses for both
     * states. Placeholders appear in braces, such as {amount}.
     */
    public void load() {
        addRequirement("entry", EntryRequirement.class, new TechFormat("Entry: {entry}"));
        addRequirement("items", ItemRequirement.class, new TechFormat("Item: {display} x {amount}"));
        addRequirement("level", LevelRequirement.class, new TechFormat("Levels: {level}"));
        addRequirement("exp", ExpRequirement.class, new TechFormat("Experience: {exp}"));
        addReward("command", CommandReward.class);
    }
    
    public static APIManager get() {
    	return TTPlugin.plugin.getApiManager();
    }

	public void lock() {
		locked = true;
	}
}
