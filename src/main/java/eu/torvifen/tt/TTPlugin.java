/*
 * Entry point of the plugin, which wires its managers together. onLoad publishes the static
 * instance and registers the built-in requirement and reward types. onEnable then registers the
 * listener and compatibility hooks, locks registration, sets up the command and writes sample tree
 * files on first run. It finishes by calling reload, which rebuilds settings, formats and the tree
 * database in that order. findEntry resolves "tree.entry" keys against the database.
 */
package eu.torvifen.tt;

import eu.torvifen.tt.api.APIManager;
import eu.torvifen.tt.api.FormatManager;
import eu.torvifen.tt.ariagui.AriaGUI;
import eu.torvifen.tt.commands.TTCommand;
import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.data.TechTree;
import eu.torvifen.tt.exceptions.EntryNotFoundException;
import eu.torvifen.tt.player.PlayerDataManager;
import eu.torvifen.tt.util.CompatManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TTPlugin extends JavaPlugin {
	/**
	 * The static get() helpers of Config, TechDatabase, APIManager and FormatManager read through
	 * this field. They only work once onLoad has set it.
	 */
	public static TTPlugin plugin;
	private final TechDatabase database = new TechDatabase();
    private final APIManager apiManager = new APIManager();
    private final FormatManager format = new FormatManager();
    private final CompatManager compatManager = new CompatManager();
    private final Config settings = new Config();

    @Override
    public void onLoad() {
    	plugin = this;
    	new File(getDataFolder(), "/userdata/").mkdir();
    	
		// Registration stays open until apiManager.lock() in onEnable.
		apiManager.load();
    }
    
    @Override
    public void onEnable() {
    	getLogger().info("Enabling TechTree...");
    	
        getServer().getPluginManager().registerEvents(new Listener(), this);

        compatManager.load();
        
    	// After this, addRequirement and addReward throw an IllegalStateException through
    	// wrongAPIAccess.
    	apiManager.lock();
        
        TTCommand cmd = new TTCommand();
        plugin.getCommand("techtree").setExecutor(cmd);
        plugin.getCommand("techtree").setTabCompleter(cmd);
    	
        File folder = new File(getDataFolder(), "/techtrees/");
        
        // Generate default files
        if (!folder.exists()) {
        	folder.mkdirs();
        	File sampleFile1 = new File(getDataFolder(), "/techtrees/EXAMPLE1.yml");
            File sampleFile2 = new File(getDataFolder(), "/techtrees/EXAMPLE2.yml");
            
            if (sampleFile1.exists()) return;
            if (sampleFile2.exists()) return;
            
        	try (InputStream input1 = getClass().getResourceAsStream("/default/EXAMPLE1.yml");
        	     InputStream input2 = getClass().getResourceAsStream("/default/EXAMPLE2.yml")) {
				Files.copy(input1, sampleFile1.toPath());
				Files.copy(input2, sampleFile2.toPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        
        saveDefaultConfig();
    	settings.load(getConfig());
    	reload();
    }
    
    @Override
    public void onDisable() {
		PlayerDataManager.save();
    }
    
    /**
     * Settings must load before format.reload, because FormatManager reads the decimal pattern
     * from them. The database is cleared and then refilled from every .yml file in techtrees.
     */
    public void reload() {
    	reloadConfig();
    	settings.load(getConfig());
    	format.reload();
    	
    	database.clear();
        
        File techTreeDir = new File(getDataFolder(), "techtrees");
        if (techTreeDir.exists())
            for (File file : techTreeDir.listFiles())
                if (!file.isDirectory() && file.getName().contains(".") && file.getName().substring(file.getName().lastIndexOf('.')).equalsIgnoreCase(".yml")) {
                    YamlConfiguration c = YamlConfiguration.loadConfiguration(file);
                    String id = c.getString("id");
                    // Trees are keyed by the file's id value, not its file name. A later file with
                    // the same id replaces the earlier one.
                    database.addTree(id, new TechTree(id, c));
                }
    }
    
    /**
     * Opening and closing an inventory must happen on the main thread, so calls from other threads
     * are scheduled for the next tick.
     */
    public void openInventory(Player player, AriaGUI inv, boolean force) {
        // When force is true, the player's current inventory is closed before the new one opens.
        if (Bukkit.isPrimaryThread()) {
            if (force) player.closeInventory();
            player.openInventory(inv.getInventory());
        } else Bukkit.getScheduler().runTask(this, () -> openInventory(player, inv, force));
    }
    
    /**
     * A key without a dot counts as relative to the entry's own tree. For example, key "mining"
     * with an entry in tree "main" becomes "main.mining". A key with a dot is used as given.
     */
    public TechEntry findEntry(String key, TechEntry entry) {
    	if (key.contains(".")) {
    		return findEntry(key);
    	}
    	
    	return findEntry(entry.getTechTreeId() + "." + key);
    }
    
    /**
     * Never returns null. If the tree or the entry is missing, it throws EntryNotFoundException
     * with both parts. For example, "main.mining" splits into tree "main" and entry "mining".
     */
    public TechEntry findEntry(String key) {
    	debug("Looking for: '" + key + "'");
    	
    	String[] split = key.split("\\.");
    	if (TechDatabase.get().hasTree(split[0])) {
    		TechTree tree = TechDatabase.get().getTree(split[0]);
    		if (tree.hasEntry(split[1])) {
    			return tree.getEntry(split[1]);
    		}
    	}
    	
    	throw new EntryNotFoundException(split[0], split[1]);
    }

	public void debug(String text) {
		if (!Config.get().isDebug()) return;

		getLogger().info("[DEBUG] " + text);
	}

	public void wrongAPIAccess() throws IllegalStateException {
        throw new IllegalStateException("Tried registering reward/requirement after TechTree was loaded!");
	}
	
	public TechDatabase getDatabase() {
		return database;
	}
	
	public APIManager getApiManager() {
		return apiManager;
	}
	
	public FormatManager getFormat() {
		return format;
	}
	
	public CompatManager getCompatManager() {
		return compatManager;
	}
	
	public Config getSettings() {
		return settings;
	}
}
