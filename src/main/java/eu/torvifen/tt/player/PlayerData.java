/*
 * Holds one player's unlocked entry ids grouped by tree id, in the order they were unlocked.
 * Instances come from PlayerDataManager, which fills the map from the player's file and writes it
 * back. The menu reads it through hasUnlocked and adds to it through unlock.
 */
package eu.torvifen.tt.player;

import eu.torvifen.tt.data.TechEntry;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * The entries one player has unlocked, as entry ids per tree id.
 */
public class PlayerData {
    private final UUID uuid;
    private final Map<String, Set<String>> unlocked = new HashMap<>();

    PlayerData(UUID uuid) {
        this.uuid = uuid;
    }

    public boolean hasUnlocked(TechEntry entry) {
        return getUnlocked(entry.getTechTreeId()).contains(entry.getId());
    }

    public void unlock(TechEntry entry) {
        // A tree's set is created on its first unlock, and adding the same id twice leaves one
        // copy.
        unlocked.computeIfAbsent(entry.getTechTreeId(), k -> new LinkedHashSet<>()).add(entry.getId());
    }

    /**
     * "all" clears every tree.
     */
    public void clear(String treeId) {
        // Removing a tree's set locks all of its entries at once; an unknown tree id changes
        // nothing.
        if (treeId.equals("all")) unlocked.clear();
        else unlocked.remove(treeId);
    }

    public Set<String> getUnlocked(String treeId) {
        // A tree with no unlocks reads as an empty, unmodifiable set rather than null.
        return unlocked.getOrDefault(treeId, Set.of());
    }

    Map<String, Set<String>> getUnlocked() {
        return unlocked;
    }

    public UUID getUuid() {
        return uuid;
    }

    public static PlayerData get(Player player) {
        return PlayerDataManager.get(player.getUniqueId());
    }
}
