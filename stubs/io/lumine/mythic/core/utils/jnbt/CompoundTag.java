// Stand-in for MythicMobs' CompoundTag: tags by key.
package io.lumine.mythic.core.utils.jnbt;

import java.util.Map;

public class CompoundTag extends Tag {
    public CompoundTag(Map<String, Tag> value) {
        super(value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Tag> getValue() {
        return (Map<String, Tag>) super.getValue();
    }
}
