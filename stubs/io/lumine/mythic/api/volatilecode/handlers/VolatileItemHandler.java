// Stand-in for MythicMobs' VolatileItemHandler: gives a stack's NBT tags.
package io.lumine.mythic.api.volatilecode.handlers;

import io.lumine.mythic.core.utils.jnbt.CompoundTag;
import io.lumine.mythic.core.utils.jnbt.Tag;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

/**
 * Tags come back as String-valued plain Tags, not as typed NBT tags.
 */
public class VolatileItemHandler {
    public CompoundTag getNBTData(ItemStack item) {
        Map<String, Tag> tags = new LinkedHashMap<>();
        item.getNbt().forEach((key, value) -> tags.put(key, new Tag(value)));
        return new CompoundTag(tags);
    }
}
