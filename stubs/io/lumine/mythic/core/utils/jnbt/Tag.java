// Stand-in for MythicMobs' NBT Tag: one tag's value.
package io.lumine.mythic.core.utils.jnbt;

public class Tag {
    private final Object value;

    public Tag(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
