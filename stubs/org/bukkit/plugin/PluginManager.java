// Stand-in for Bukkit's PluginManager: the loaded plugins and the listeners' event handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();

    public void addPlugin(JavaPlugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public List<JavaPlugin> getPlugins() {
        return new ArrayList<>(plugins.values());
    }

    public boolean isPluginEnabled(String name) {
        return plugins.containsKey(name) && plugins.get(name).isEnabled();
    }

    /**
     * Ignores EventHandler priority and ignoreCancelled, so handlers run in registration order,
     * unlike Bukkit.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
                handlers.add(new Object[] {listener, method});
    }

    public void callEvent(Event event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(handler[0], event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Bukkit logs a failing handler and goes on; here its exception ends the call.
                throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
            }
        }
    }
}
