/*
 * Builds one tree entry from its YAML section by colouring the name and description, resolving the
 * icon material, and turning each requirement and reward string into an object. Each string is
 * parsed by TTLineConfig, and its type name is looked up in APIManager. An instance is then made
 * through its no-argument constructor and handed the parsed values through setup. Only instances
 * whose setup returns true are kept, in file order. The getters hand out the live lists that the
 * menu reads.
 */
package eu.torvifen.tt.data;

import eu.torvifen.tt.TTPlugin;
import eu.torvifen.tt.api.APIManager;
import eu.torvifen.tt.api.TechRequirement;
import eu.torvifen.tt.api.TechReward;
import eu.torvifen.tt.util.TTLineConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Function;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;

/**
 * One entry of a tree. Each requirement and reward line is created from the type registered in
 * APIManager; an unknown type or a rejected line is logged and left out.
 */
public class TechEntry {
    private final String techTreeId, id, name;
    private final Material icon;
    private final List<String> description = new ArrayList<>();
    private final List<TechRequirement> requirements = new ArrayList<>();
    private final List<TechReward> rewards = new ArrayList<>();

    public TechEntry(String techTreeId, String id, ConfigurationSection c) {
        this.techTreeId = techTreeId;
        this.id = id;
        // The name falls back to the entry id when the section has none.
        this.name = ChatColor.translateAlternateColorCodes('&', c.getString("name", id));
        // The icon name is upper-cased before the lookup, so 'stone' works. A name that is no
        // Material makes valueOf throw IllegalArgumentException, and the whole entry fails to
        // build.
        this.icon = Material.valueOf(c.getString("icon", "BOOK").toUpperCase());
        for (String line : c.getStringList("description"))
            description.add(ChatColor.translateAlternateColorCodes('&', line));

        APIManager api = APIManager.get();
        // Both lists go through the same reader, and the setup lambda passes this entry so each
        // line can refer back to the entry that owns it.
        read(c.getStringList("requirements"), "requirement", api::getRequirement, (r, config) -> r.setup(this, config), requirements);
        read(c.getStringList("rewards"), "reward", api::getReward, (r, config) -> r.setup(this, config), rewards);
    }

    /**
     * Creates each line's type and sets it up; an unknown type or a rejected line is logged and
     * left out.
     */
    private <T> void read(List<String> lines, String kind, Function<String, Class<? extends T>> types, BiPredicate<T, TTLineConfig> setup, List<T> into) {
        for (String line : lines) {
            TTLineConfig config = new TTLineConfig(line);
            // The type lookup uses the text before the first brace, so 'level{levels=3}' asks for
            // 'level'.
            Class<? extends T> type = types.apply(config.getType());
            if (type == null) warn(line, "unknown " + kind + " type");
            else {
                T created = create(type);
                if (setup.test(created, config)) into.add(created);
                else warn(line, "invalid " + kind);
            }
        }
    }

    private static <T> T create(Class<? extends T> type) {
        try {
            // Each registered type needs a no-argument constructor; a reflective failure is
            // rethrown unchecked and stops this entry from loading.
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    private void warn(String line, String reason) {
        TTPlugin.plugin.getLogger().warning("Tech tree '" + techTreeId + "', entry '" + id + "': " + reason + ", skipping '" + line + "'");
    }

    public String getTechTreeId() {
        return techTreeId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Material getIcon() {
        return icon;
    }

    public List<String> getDescription() {
        return description;
    }

    public List<TechRequirement> getRequirements() {
        return requirements;
    }

    public List<TechReward> getRewards() {
        return rewards;
    }
}
