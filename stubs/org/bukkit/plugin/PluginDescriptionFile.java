// Stand-in for Bukkit's PluginDescriptionFile: what a plugin.yml says of its plugin.
package org.bukkit.plugin;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {
    private final YamlConfiguration yaml;

    /**
     * No required field is checked, unlike Bukkit.
     */
    public PluginDescriptionFile(YamlConfiguration yaml) {
        this.yaml = yaml;
    }

    public String getName() {
        return yaml.getString("name");
    }

    public String getVersion() {
        return yaml.getString("version");
    }
}
