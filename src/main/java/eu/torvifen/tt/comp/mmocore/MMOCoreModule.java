/*
 * Registers the MMOCore requirement and reward types with the API manager under string keys. Each
 * requirement gets a default format. Creating an instance logs a message and performs all of the
 * registrations.
 */
package eu.torvifen.tt.comp.mmocore;

import eu.torvifen.tt.TTPlugin;
import eu.torvifen.tt.api.APIManager;
import eu.torvifen.tt.api.TechFormat;

public class MMOCoreModule {

    public MMOCoreModule() {
        TTPlugin.plugin.getLogger().info("Loaded MMOCore Compatibility!");
        // Each key matches the one that requirement passes to FormatManager.getFormat in display,
        // and each default format uses the placeholders that its display method replaces.
        APIManager.get().addRequirement("mmoclass", MMOClassRequirement.class, new TechFormat("Class: {class}"));
        APIManager.get().addRequirement("mmolevel", MMOLevelRequirement.class, new TechFormat("Class Level: {level}"));
        APIManager.get().addRequirement("mmoattribute", MMOAttributeRequirement.class, new TechFormat("{attribute}: {amount}"));
        APIManager.get().addRequirement("mmoproflevel", MMOProfLevelRequirement.class, new TechFormat("{profession} Level: {level}"));
        APIManager.get().addRequirement("mmopoint", MMOPointRequirement.class, new TechFormat("{point} Points: {amount}"));
        APIManager.get().addRequirement("mmoresource", MMOResourceRequirement.class, new TechFormat("{resource}: {amount}"));

        // The reward is registered without a format, because rewards here have no display method.
        APIManager.get().addReward("mmoexperience", MMOExperienceReward.class);
    }
}
