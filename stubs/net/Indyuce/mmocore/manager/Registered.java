// Stand-in for what MMOCore's classes, attributes and professions share: an id and a shown name.
package net.Indyuce.mmocore.manager;

public abstract class Registered {
    private final String id, name;

    protected Registered(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
