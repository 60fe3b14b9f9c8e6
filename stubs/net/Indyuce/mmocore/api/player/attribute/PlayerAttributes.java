// Stand-in for MMOCore's PlayerAttributes: a player's attributes, read from attributes.<id>.base
// and attributes.<id>.bonus of the player's section.
package net.Indyuce.mmocore.api.player.attribute;

import org.bukkit.configuration.ConfigurationSection;

public class PlayerAttributes {
    private final ConfigurationSection data;

    public PlayerAttributes(ConfigurationSection data) {
        this.data = data;
    }

    public AttributeInstance getInstance(PlayerAttribute attribute) {
        return new AttributeInstance("attributes." + attribute.getId());
    }

    public class AttributeInstance {
        private final String path;

        AttributeInstance(String path) {
            this.path = path;
        }

        public int getBase() {
            return data.getInt(path + ".base");
        }

        public int getTotal() {
            return getBase() + data.getInt(path + ".bonus");
        }
    }
}
