// Stand-in for MMOCore's PlayerClass: a class, by id and shown name.
package net.Indyuce.mmocore.api.player.profess;

import net.Indyuce.mmocore.manager.Registered;

public class PlayerClass extends Registered {
    public PlayerClass(String id, String name) {
        super(id, name);
    }
}
