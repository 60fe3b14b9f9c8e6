package eu.torvifen.tt;

import eu.torvifen.tt.api.APIManager;
import eu.torvifen.tt.api.TechFormat;
import eu.torvifen.tt.api.requirements.LevelRequirement;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Another plugin using the API: registers a type in its onLoad, and tries again once TechTree has
 * enabled.
 */
public class LatePlugin extends JavaPlugin {
    @Override
    public void onLoad() {
        // onLoad runs before TechTree enables, so this registration is accepted.
        APIManager.get().addRequirement("mylevel", LevelRequirement.class, new TechFormat("My levels: {level}"));
    }

    @Override
    public void onEnable() {
        try {
            // By onEnable the registry is locked; the refusal message is what the test looks for.
            APIManager.get().addRequirement("late", LevelRequirement.class);
        } catch (IllegalStateException e) {
            getLogger().info("Refused: " + e.getMessage());
        }
    }
}
