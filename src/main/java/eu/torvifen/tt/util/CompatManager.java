package eu.torvifen.tt.util;

import eu.torvifen.tt.TTPlugin;
import eu.torvifen.tt.api.APIManager;
import eu.torvifen.tt.api.TechFormat;
import eu.torvifen.tt.comp.misc.ExecutableItemRequirement;
import eu.torvifen.tt.comp.mmocore.MMOCoreModule;

import org.bukkit.Bukkit;

/**
 * Registers the requirement and reward types of the plugins that are installed; runs in onEnable
 * before the registry locks.
 */
public class CompatManager {
    public void load() {
        // Types are registered only when the other plugin is enabled; afterwards the registry
        // refuses additions.
        if (Bukkit.getPluginManager().isPluginEnabled("MMOCore"))
            new MMOCoreModule();

        if (Bukkit.getPluginManager().isPluginEnabled("ExecutableItems")) {
            TTPlugin.plugin.getLogger().info("Loaded ExecutableItems Compatibility!");
            // {display} and {amount} are filled from the requirement line.
            APIManager.get().addRequirement("execitem", ExecutableItemRequirement.class, new TechFormat("Item: {display} x {amount}"));
        }
    }
}
