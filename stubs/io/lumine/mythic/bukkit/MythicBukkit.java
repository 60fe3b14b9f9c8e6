// Stand-in for the MythicMobs plugin: only its item NBT reader, which reads the tags that the
// stand-in server's give command put on a stack.
package io.lumine.mythic.bukkit;

import io.lumine.mythic.api.volatilecode.handlers.VolatileItemHandler;

import org.bukkit.plugin.java.JavaPlugin;

public class MythicBukkit extends JavaPlugin {
    private static MythicBukkit instance;
    private final VolatileCodeHandler volatileCodeHandler = new VolatileCodeHandler();

    public MythicBukkit() {
        instance = this;
    }

    public static MythicBukkit inst() {
        return instance;
    }

    public VolatileCodeHandler getVolatileCodeHandler() {
        return volatileCodeHandler;
    }

    public static class VolatileCodeHandler {
        private final VolatileItemHandler itemHandler = new VolatileItemHandler();

        public VolatileItemHandler getItemHandler() {
            return itemHandler;
        }
    }
}
