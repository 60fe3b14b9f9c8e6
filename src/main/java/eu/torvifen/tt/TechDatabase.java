/*
 * Maps tree ids to loaded TechTree objects. TTPlugin.reload clears and refills it, and findEntry
 * looks entries up through it. getTrees returns the map's live key-set view.
 */
package eu.torvifen.tt;

import eu.torvifen.tt.data.TechTree;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TechDatabase {
	private final Map<String, TechTree> trees = new HashMap<>();

	public void addTree(String key, TechTree techTree) {
		trees.put(key, techTree);
	}

	public boolean hasTree(String key) {
		return trees.containsKey(key);
	}

	public TechTree getTree(String key) {
		return trees.get(key);
	}
	
	public void clear() {
		trees.clear();
	}
	
	public Set<String> getTrees() {
		return trees.keySet();
	}
	
	public static TechDatabase get() {
		return TTPlugin.plugin.getDatabase();
	}
}
