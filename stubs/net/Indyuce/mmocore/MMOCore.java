// Stand-in for the MMOCore plugin. Reads its classes, attributes, professions and each player's
// values from plugins/MMOCore/data.yml at start and writes the players' values back at stop.
package net.Indyuce.mmocore;

import java.io.File;
import java.io.IOException;

import net.Indyuce.mmocore.api.player.attribute.PlayerAttribute;
import net.Indyuce.mmocore.api.player.profess.PlayerClass;
import net.Indyuce.mmocore.experience.Profession;
import net.Indyuce.mmocore.manager.IdManager;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MMOCore extends JavaPlugin {
    public static MMOCore plugin;
    public IdManager<PlayerClass> classManager;
    public IdManager<PlayerAttribute> attributeManager;
    public IdManager<Profession> professionManager;
    private YamlConfiguration data;

    public MMOCore() {
        plugin = this;
    }

    @Override
    public void onEnable() {
        data = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "data.yml"));
        classManager = new IdManager<>(data.getConfigurationSection("classes"), PlayerClass::new);
        attributeManager = new IdManager<>(data.getConfigurationSection("attributes"), PlayerAttribute::new);
        professionManager = new IdManager<>(data.getConfigurationSection("professions"), Profession::new);
    }

    @Override
    public void onDisable() {
        try {
            data.save(new File(getDataFolder(), "data.yml"));
        } catch (IOException e) {
            getLogger().severe("Could not save data.yml: " + e);
        }
    }

    /** The values of a player, under players.<name>. */
    public ConfigurationSection getPlayerSection(String name) {
        ConfigurationSection section = data.getConfigurationSection("players." + name);
        // A player not yet in data.yml gets an empty section made on first ask, so every value
        // reads as 0 and the section is saved at stop.
        return section != null ? section : data.createSection("players." + name);
    }
}
