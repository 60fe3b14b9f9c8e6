/*
 * Runs a configured command as a reward, with {player} replaced by the player's name. setup needs
 * a format key, strips a leading slash, and picks the console or the player as sender.
 */
package eu.torvifen.tt.api.rewards;

import eu.torvifen.tt.api.TechReward;
import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.util.TTLineConfig;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CommandReward implements TechReward {

    private String command;
    private boolean console;

    @Override
    public void reward(Player player) {
        String cmd = command.replace("{player}", player.getName());
        if (console) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
        } else {
            Bukkit.dispatchCommand(player, cmd);
        }
    }

    @Override
    public boolean setup(TechEntry entry, TTLineConfig config) {
        if (!config.contains("format")) return false;

        command = readStr(config.getString("format"));
        // Only one slash is removed, so "//give" becomes "/give".
        if (command.startsWith("/"))
            command = command.substring(1);
        console = config.getBoolean("console", false);
        return true;
    }
}
