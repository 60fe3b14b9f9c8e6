// Stand-in for MMOCore's class, attribute and profession managers: objects by id, read from a
// section of "id: shown name" lines.
package net.Indyuce.mmocore.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import org.bukkit.configuration.ConfigurationSection;

public class IdManager<T> {
    private final Map<String, T> byId = new HashMap<>();

    public IdManager(ConfigurationSection section, BiFunction<String, String, T> factory) {
        if (section != null)
            for (String id : section.getKeys(false)) byId.put(id, factory.apply(id, section.getString(id)));
    }

    public boolean has(String id) {
        return byId.containsKey(id);
    }

    public T get(String id) {
        return byId.get(id);
    }
}
