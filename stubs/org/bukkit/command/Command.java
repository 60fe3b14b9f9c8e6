// Stand-in for Bukkit's Command: a command and its aliases.
package org.bukkit.command;

import java.util.List;

public abstract class Command {
    private final List<String> aliases;

    protected Command(List<String> aliases) {
        this.aliases = aliases;
    }

    public List<String> getAliases() {
        return aliases;
    }
}
