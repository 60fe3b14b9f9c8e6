// Stand-in for MMOCore's Profession: a profession, by id and shown name.
package net.Indyuce.mmocore.experience;

import net.Indyuce.mmocore.manager.Registered;

public class Profession extends Registered {
    public Profession(String id, String name) {
        super(id, name);
    }
}
