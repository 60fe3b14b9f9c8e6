/*
 * Shows one tree's entries as a six-row chest menu and unlocks an entry when its slot is clicked.
 * createPagedEntry places one entry at a slot, given its position in the whole list, and
 * createEntries adds the page arrows. Each slot's item is drawn from the player's unlock state and
 * the formats in Config, so a refresh after unlocking redraws the entry as unlocked. Unlocking
 * checks every requirement before any is paid, then gives the rewards and records the entry in
 * PlayerData.
 */
package eu.torvifen.tt.gui;

import eu.torvifen.tt.Config;
import eu.torvifen.tt.api.TechRequirement;
import eu.torvifen.tt.api.TechReward;
import eu.torvifen.tt.ariagui.ItemElement;
import eu.torvifen.tt.ariagui.PaginatedGUI;
import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.data.TechTree;
import eu.torvifen.tt.player.PlayerData;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A tree as a chest menu: 45 entries a page, previous and next page in the bottom row.
 */
public class TechTreeGUI extends PaginatedGUI {
    /**
     * Slots 0 to 44, the first five rows, hold entries, and the bottom row, slots 45 to 53, holds
     * the arrows.
     */
    private static final int PER_PAGE = 45;
    private final List<TechEntry> techEntries;

    public TechTreeGUI(Player player, TechTree tree) {
        super(player, 54, tree.getTitle(), PER_PAGE);
        // This list is a copy of the tree's entries in file order, and rawIndex below indexes into
        // it.
        this.techEntries = tree.getEntries();
    }

    @Override
    protected int getTotalItems() {
        return techEntries.size();
    }

    @Override
    public boolean staticInventory() {
        return true;
    }

    @Override
    public void createEntries() {
        // Previous sits in slot 45 (PER_PAGE, the first slot of the bottom row) and next in slot
        // 53, the last. With 50 entries, page one shows only next and page two only previous.
        if (!atFirstPage()) entries.put(PER_PAGE, button("Previous page", true));
        if (!atMaxPage()) entries.put(53, button("Next page", false));
    }

    private ItemElement button(String name, boolean previous) {
        return new ItemElement() {
            @Override
            public ItemStack getStack() {
                // Arrows carry no lore and never glow.
                return item(Material.ARROW, ChatColor.YELLOW + name, new ArrayList<>(), false);
            }

            @Override
            public void onClick(InventoryClickEvent event) {
                if (previous) prevPage();
                else nextPage();
            }
        };
    }

    @Override
    public void createPagedEntry(int index, int rawIndex) {
        // rawIndex counts across all pages while index is the slot, so the first slot of page two
        // shows entry 45.
        TechEntry entry = techEntries.get(rawIndex);
        entries.put(index, new ItemElement() {
            @Override
            public ItemStack getStack() {
                return entryStack(entry);
            }

            @Override
            public void onClick(InventoryClickEvent event) {
                unlock(entry);
            }
        });
    }

    private ItemStack entryStack(TechEntry entry) {
        Config config = Config.get();
        Player player = getPlayer();
        boolean unlocked = PlayerData.get(player).hasUnlocked(entry);
        // Locked and unlocked entries take separate name, lore and requirement-line formats from
        // Config.
        String name = unlocked ? config.getUnlockedNameFormat() : config.getLockedNameFormat();
        String listFormat = unlocked ? config.getRequiredListFormatUnlocked() : config.getRequiredListFormat();
        List<String> lore = new ArrayList<>();
        // "{description}" and "{requirements}" lines stand for the description lines and one line
        // a requirement.
        for (String line : unlocked ? config.getUnlockedLoreFormat() : config.getLockedLoreFormat()) {
            // A placeholder must fill the whole lore line to be expanded; inside any other line
            // only {name} is replaced.
            if (line.equals("{description}"))
                lore.addAll(entry.getDescription());
            else if (line.equals("{requirements}"))
                for (TechRequirement requirement : entry.getRequirements())
                    lore.add(color(listFormat.replace("{requirement}", requirement.display(entry, player, unlocked))));
            else lore.add(color(line.replace("{name}", entry.getName())));
        }
        // The glow is added only when the entry is unlocked and Config enables it.
        return item(entry.getIcon(), color(name.replace("{name}", entry.getName())), lore, unlocked && config.isEnchantUnlocked());
    }

    private static ItemStack item(Material material, String name, List<String> lore, boolean glow) {
        ItemStack stack = new ItemStack(material);
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        if (glow) {
            // A hidden enchantment makes the item glow without listing the enchantment.
            meta.addEnchant(Enchantment.UNBREAKING, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        stack.setItemMeta(meta);
        return stack;
    }

    /**
     * With every requirement met, pays them, gives the rewards and marks the entry unlocked.
     */
    private void unlock(TechEntry entry) {
        Player player = getPlayer();
        PlayerData data = PlayerData.get(player);
        // Clicking an entry that is already unlocked does nothing, so its rewards are not given
        // twice.
        if (data.hasUnlocked(entry)) return;
        for (TechRequirement requirement : entry.getRequirements()) {
            // The first unmet requirement stops the unlock before anything is taken, so no
            // requirement is paid unless all of them pass.
            if (!requirement.met(entry, player)) {
                player.sendMessage(color(Config.get().getNoRequirementsMessage().replace("{name}", entry.getName())));
                return;
            }
        }
        // Payment runs only after every check has passed. For example, 5 oak logs against a 4-log
        // requirement leave 1 log. The rewards follow, and then the unlock is recorded.
        for (TechRequirement requirement : entry.getRequirements())
            requirement.fulfill(entry, player);
        for (TechReward reward : entry.getRewards())
            reward.reward(player);
        data.unlock(entry);
        player.sendMessage(color(Config.get().getUnlockMessage().replace("{name}", entry.getName())));
        // Redraws the menu so the clicked entry now shows its unlocked format.
        refresh();
    }

    private static String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
