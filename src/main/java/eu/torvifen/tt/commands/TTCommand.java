/*
 * Handles the plugin's admin command: with no arguments it reports the plugin version, otherwise
 * the first argument selects reload, open or reset. open shows a named tech tree to an online
 * player, and reset clears one tree, or "all", from that player's data. Tab completion builds a
 * fresh TabCompleteContainer on each call from the components in getTCC.
 */
package eu.torvifen.tt.commands;

import eu.torvifen.tt.TTPlugin;
import eu.torvifen.tt.TechDatabase;
import eu.torvifen.tt.gui.TechTreeGUI;
import eu.torvifen.tt.player.PlayerData;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class TTCommand implements CommandExecutor, TabCompleter {

    private final String prefix = ChatColor.GOLD + "[" + ChatColor.RED + "TechTree" + ChatColor.GOLD + "] " + ChatColor.GREEN;

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String commandLabel, @NotNull String[] args) {
        // Always returns true, so the server never prints the command's usage text; errors are
        // reported through sendMessage instead.
        if (args == null || args.length == 0)
            runNoArgs(sender);
        else
            runArgs(sender, args);
        return true;
    }

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        // Passes the index of the word being typed, that word, and the word before it: for "open
        // my" that is 1, "my" and "open", and with a single word the previous word is that same
        // word.
        return getTCC().generate(Math.max(0, args.length - 1), args[Math.max(0, args.length - 1)], args[Math.max(0, args.length - 2)]);
    }


    public void runNoArgs(CommandSender sender) {
        sendMessage(sender, "Version " + TTPlugin.plugin.getDescription().getVersion());
    }

    public void runArgs(CommandSender sender, String[] args) {

        // Subcommand names match case-sensitively, so "Reload" falls to the default branch.
        switch (args[0]) {
            case "reload":
                TTPlugin.plugin.reload();
                sendMessage(sender, "Reloaded successfully!");
                break;
            case "open": {
                if (args.length < 3) {
                    sendMessage(sender, ChatColor.RED + "Not enough args! (/tt open <techtree> <player>)");
                    return;
                }
                if (!TechDatabase.get().hasTree(args[1])) {
                    sendMessage(sender, ChatColor.RED + "Unknown tech tree: '" + args[1] + "'");
                    return;
                }
                Player target = Bukkit.getPlayer(args[2]);
                if (target == null) {
                    sendMessage(sender, ChatColor.RED + "Couldn't find player: '" + args[2] + "'");
                    return;
                }
                new TechTreeGUI(target, TechDatabase.get().getTree(args[1])).forceOpen();
                break;
            }
            case "reset": {
                if (args.length < 3) {
                    sendMessage(sender, ChatColor.RED + "Not enough args! (/tt reset <techtree> <player>)");
                    return;
                }
                // "all" passes this check without being a tree name and is handed on to
                // PlayerData.clear as is.
                if (!args[1].equals("all") && !TechDatabase.get().hasTree(args[1])) {
                    sendMessage(sender, ChatColor.RED + "Unknown tech tree: '" + args[1] + "'");
                    return;
                }
                Player target = Bukkit.getPlayer(args[2]);
                if (target == null) {
                    sendMessage(sender, ChatColor.RED + "Couldn't find player: '" + args[2] + "'");
                    return;
                }
                sendMessage(sender, "Successfully reset!");
                PlayerData.get(target).clear(args[1]);
                break;
            }
            default:
                sendMessage(sender, ChatColor.RED + "Invalid command");
                break;
        }
    }

    public TabCompleteContainer getTCC() {
        TabCompleteContainer tcc = new TabCompleteContainer();

        // Components are added in argument order, matching the usage /tt <sub> <techtree>
        // <player>; the keyed adds give tree names only after open or reset.
        tcc.add(new StringListTCComponent("reload", "open", "reset"));

        TabCompleteComponent trees = new TabCompleteComponent() {
            @Override
            public List<String> generate() {
                // getTrees is read and copied into a new list on each completion, so it follows
                // the trees loaded by the latest reload.
                return new ArrayList<>(TechDatabase.get().getTrees());
            }
        };
        tcc.add(new EmptyTCComponent());
        tcc.add("open", trees);
        tcc.add("reset", trees);
        tcc.add(new PlayerTCComponent());

        return tcc;
    }

    public void sendMessage(CommandSender sender, String msg) {
        sender.sendMessage(prefix + msg);
    }

}
