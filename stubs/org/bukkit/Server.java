// Stand-in for the Minecraft server's Bukkit side: online players, plugin commands, events and
// the scheduler. standin.StandInServer adds the console and the server's own commands.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    protected final Map<String, Player> players = new LinkedHashMap<>();
    /** Keyed by each name and alias, in lower case. */
    protected final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final PrintStream out;
    /**
     * The thread that builds the server counts as the main thread for isPrimaryThread.
     */
    private final Thread mainThread = Thread.currentThread();
    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            print(ChatColor.stripColor(message));
        }
    };

    public Server(PrintStream out) {
        this.out = out;
    }

    public void print(String line) {
        out.println(line);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public boolean isPrimaryThread() {
        return Thread.currentThread() == mainThread;
    }

    /**
     * Exact name in any case, through the lower-case key; Bukkit's getPlayer also matches a name
     * prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** A plugin command by name or alias, else one of the server's own, else unknown. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().split("\\s+");
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        PluginCommand command = getCommand(parts[0]);
        if (command != null) return command.execute(sender, parts[0], args);
        if (runServerCommand(sender, commandLine, parts[0].toLowerCase(), args)) return true;
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    protected boolean runServerCommand(CommandSender sender, String commandLine, String label, String[] args) {
        return false;
    }
}
