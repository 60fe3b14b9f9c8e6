package eu.torvifen.tt.player;

import eu.torvifen.tt.TTPlugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Reads a player's userdata/<uuid>.yml when first needed and writes every loaded player back on
 * save.
 */
public class PlayerDataManager {
    private static final Map<UUID, PlayerData> players = new HashMap<>();

    private static File file(UUID uuid) {
        return new File(TTPlugin.plugin.getDataFolder(), "userdata/" + uuid + ".yml");
    }

    public static PlayerData get(UUID uuid) {
        // Loaded once per uuid; a missing file gives an empty config, so a new player starts with
        // nothing unlocked.
        return players.computeIfAbsent(uuid, id -> {
            PlayerData data = new PlayerData(id);
            YamlConfiguration c = YamlConfiguration.loadConfiguration(file(id));
            for (String tree : c.getKeys(false))
                data.getUnlocked().put(tree, new LinkedHashSet<>(c.getStringList(tree)));
            return data;
        });
    }

    /**
     * Called at server stop; the loaded players are forgotten afterwards, so the next start reads
     * the files again.
     */
    public static void save() {
        for (PlayerData data : players.values()) {
            // A fresh config each save, so trees cleared by reset vanish from the file.
            YamlConfiguration c = new YamlConfiguration();
            data.getUnlocked().forEach((tree, ids) -> c.set(tree, new ArrayList<>(ids)));
            try {
                c.save(file(data.getUuid()));
            } catch (IOException e) {
                // A failed write is only printed; the remaining players are still saved.
                e.printStackTrace();
            }
        }
        players.clear();
    }
}
