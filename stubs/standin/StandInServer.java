// The stand-in Minecraft server's main: loads the plugins that the command line names, enables
// them, and reads console lines until "stop" or the end of input, then disables them. The folder
// it runs in holds plugins/<Name>/ for each plugin.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer extends Server {
    public static final List<String> DEFAULT_PLUGINS = List.of("io.lumine.mythic.bukkit.MythicBukkit",
            "net.Indyuce.mmocore.MMOCore", "com.ssomar.executableitems.ExecutableItems", "eu.torvifen.tt.TTPlugin");
    private final File folder;

    public StandInServer(File folder, PrintStream out) {
        super(out);
        this.folder = folder;
    }

    public static void main(String[] args) throws Exception {
        List<String> plugins = args.length > 0 ? List.of(args) : DEFAULT_PLUGINS;
        new StandInServer(new File("."), System.out).run(plugins, new BufferedReader(new InputStreamReader(System.in)));
    }

    public void run(List<String> mainClasses, BufferedReader console) throws Exception {
        Bukkit.setServer(this);
        for (String mainClass : mainClasses) load(mainClass);
        List<JavaPlugin> plugins = getPluginManager().getPlugins();
        for (JavaPlugin plugin : plugins) plugin.onLoad();
        for (JavaPlugin plugin : plugins) plugin.setEnabled(true);
        getScheduler().runPending();
        print("Done! Type stop to end.");
        String line;
        while ((line = console.readLine()) != null && !line.trim().equals("stop")) {
            if (line.isBlank()) continue;
            try {
                dispatchCommand(getConsoleSender(), line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Tasks queued with runTask run here, after each console line, not on the next server
            // tick as in Bukkit.
            getScheduler().runPending();
        }
        print("Stopping the server");
        Collections.reverse(plugins);
        for (JavaPlugin plugin : plugins) plugin.setEnabled(false);
    }

    /** The name, version and commands come from the plugin.yml that names this main class. */
    private void load(String mainClass) throws Exception {
        Class<?> type = Class.forName(mainClass);
        YamlConfiguration yaml = new YamlConfiguration();
        for (URL url : Collections.list(type.getClassLoader().getResources("plugin.yml"))) {
            YamlConfiguration found = new YamlConfiguration();
            try (var in = url.openStream()) {
                found.loadFromString(new String(in.readAllBytes(), "UTF-8"));
            }
            if (mainClass.equals(found.getString("main"))) yaml = found;
        }
        // With no plugin.yml naming this main class, the simple class name is used; Bukkit will
        // not load a plugin without a plugin.yml.
        if (!yaml.contains("name")) yaml.set("name", type.getSimpleName());
        JavaPlugin plugin = (JavaPlugin) type.getDeclaredConstructor().newInstance();
        File dataFolder = new File(folder, "plugins/" + yaml.getString("name"));
        dataFolder.mkdirs();
        plugin.init(new PluginDescriptionFile(yaml), dataFolder);
        ConfigurationSection section = yaml.getConfigurationSection("commands");
        if (section != null)
            for (String name : section.getKeys(false)) {
                // Only each command's aliases are read; its usage, permission and description are
                // ignored.
                PluginCommand command = new PluginCommand(section.getStringList(name + ".aliases"));
                commands.put(name.toLowerCase(), command);
                for (String alias : command.getAliases()) commands.put(alias.toLowerCase(), command);
            }
        getPluginManager().addPlugin(plugin);
        print("Loaded " + plugin.getName());
    }

    @Override
    protected boolean runServerCommand(CommandSender sender, String commandLine, String label, String[] args) {
        int playerArg = label.equals("xp") ? 1 : 0;
        Player player = args.length > playerArg ? getPlayer(args[playerArg]) : null;
        switch (label) {
            case "join":
                if (args.length < 1) return false;
                if (player == null) players.put(args[0].toLowerCase(), new Player(args[0]));
                print(args[0] + " joined the game");
                return true;
            case "tab": {
                String typed = commandLine.stripLeading();
                String[] parts = (typed.length() > 4 ? typed.substring(4) : "").split(" ", -1);
                PluginCommand command = getCommand(parts[0]);
                List<String> options = command == null ? List.of() : command.tabComplete(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
                print("Completions: " + String.join(", ", options));
                return true;
            }
            default:
                if (!List.of("give", "xp", "click", "look").contains(label)) return false;
        }
        if (player == null) {
            sender.sendMessage("No player was found");
            return true;
        }
        switch (label) {
            case "give": {
                String spec = args.length > 1 ? args[1] : "";
                int brace = spec.indexOf('{');
                Material material;
                try {
                    // The id is matched against Material names only, so a minecraft: prefix, which
                    // the game's give accepts, ends in Unknown item.
                    material = Material.valueOf((brace < 0 ? spec : spec.substring(0, brace)).toUpperCase());
                } catch (IllegalArgumentException e) {
                    sender.sendMessage("Unknown item '" + spec + "'");
                    return true;
                }
                ItemStack stack = new ItemStack(material, args.length > 2 ? Integer.parseInt(args[2]) : 1);
                if (brace >= 0)
                    for (String tag : spec.substring(brace + 1, spec.lastIndexOf('}')).split(",")) {
                        String[] kv = tag.split(":", 2);
                        if (kv.length == 2) stack.getNbt().put(kv[0].trim(), kv[1].trim());
                    }
                player.getInventory().addItem(stack);
                sender.sendMessage("Gave " + stack.getAmount() + " " + material + " to " + player.getName());
                return true;
            }
            case "xp": {
                int amount = Integer.parseInt(args[2]);
                boolean levels = args.length > 3 && args[3].equals("levels");
                if (levels) player.giveExpLevels(amount);
                else player.giveExp(amount);
                sender.sendMessage("Gave " + amount + " experience " + (levels ? "levels" : "points") + " to " + player.getName());
                return true;
            }
            case "click": {
                if (player.getOpenInventory().getTopInventory() == player.getInventory()) {
                    sender.sendMessage(player.getName() + " has no menu open");
                    return true;
                }
                getPluginManager().callEvent(new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(args[1])));
                return true;
            }
            default: {
                Inventory top = player.getOpenInventory().getTopInventory();
                if (top == player.getInventory()) print(player.getName() + " has no menu open");
                else print("Menu \"" + ChatColor.stripColor(top.getTitle()) + "\":" + describe(top));
                print("Inventory:" + describe(player.getInventory()));
                print("Level " + player.getLevel() + ", " + player.getTotalExperience() + " experience points");
                return true;
            }
        }
    }

    private static String describe(Inventory inventory) {
        StringBuilder text = new StringBuilder();
        ItemStack[] contents = inventory.getContents();
        for (int slot = 0; slot < contents.length; slot++) {
            ItemStack item = contents[slot];
            if (item == null) continue;
            String name = item.getItemMeta().getDisplayName();
            text.append("\n  ").append(slot).append(": ").append(item.getType()).append(" x").append(item.getAmount());
            if (name != null) text.append(" \"").append(ChatColor.stripColor(name)).append('"');
            if (item.getItemMeta().hasEnchants()) text.append(" (glowing)");
            if (!item.getNbt().isEmpty()) text.append(' ').append(item.getNbt());
            for (String lore : item.getItemMeta().getLore())
                text.append("\n      | ").append(ChatColor.stripColor(lore));
        }
        return text.toString();
    }
}
