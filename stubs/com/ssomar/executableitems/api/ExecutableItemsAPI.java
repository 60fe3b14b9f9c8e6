// Stand-in for ExecutableItems' API: a stack is an ExecutableItem when its NBT carries the EI-ID
// tag, and that tag is its id.
package com.ssomar.executableitems.api;

import org.bukkit.inventory.ItemStack;

public class ExecutableItemsAPI {
    public static final String ID_TAG = "EI-ID";

    public static boolean isExecutableItem(ItemStack item) {
        return item.getNbt().containsKey(ID_TAG);
    }

    public static ExecutableItem getExecutableItemConfig(ItemStack item) {
        return new ExecutableItem(item.getNbt().get(ID_TAG));
    }

    public static class ExecutableItem {
        private final String id;

        ExecutableItem(String id) {
            this.id = id;
        }

        public String getID() {
            return id;
        }
    }
}
