// Stand-in for MMOCore's PlayerAttribute: an attribute, by id and shown name.
package net.Indyuce.mmocore.api.player.attribute;

import net.Indyuce.mmocore.manager.Registered;

public class PlayerAttribute extends Registered {
    public PlayerAttribute(String id, String name) {
        super(id, name);
    }
}
