/*
 * Supplies the names of the players online at the moment a completion is asked for.
 */
package eu.torvifen.tt.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Suggests the names of the online players.
 */
public class PlayerTCComponent extends TabCompleteComponent {

    @Override
    public List<String> generate() {
        // A new list is built on each call, so the suggestions follow joins and quits.
        List<String> names = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers())
            names.add(player.getName());
        return names;
    }
}
