/*
 * Checks that a player carries enough ExecutableItems with one configured ID and can remove them
 * when the requirement is fulfilled. setup reads id, display, amount and take from a line config.
 * met adds up the sizes of matching stacks across the inventory contents. fulfill shrinks matching
 * stacks in slot order until the amount is used up. display fills the "execitem" format with the
 * display text and the amount.
 */
package eu.torvifen.tt.comp.misc;

import com.ssomar.executableitems.api.ExecutableItemsAPI;

import eu.torvifen.tt.api.FormatManager;
import eu.torvifen.tt.api.TechRequirement;
import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.util.TTLineConfig;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ExecutableItemRequirement implements TechRequirement {
    private String id, display;
    private int amount;
    private boolean take;

    @Override
    public boolean met(TechEntry entry, Player p) {
        int count = 0;
        for (ItemStack item : p.getInventory().getContents()) {
            // Empty inventory slots come back as null, so they are skipped before the item check.
            if (item == null || !isItem(item)) continue;
            count += item.getAmount();
        }
        return count >= amount;
    }

    @Override
    public void fulfill(TechEntry entry, Player p) {
        if(!take) return;

        // A local copy counts down, so the configured amount stays the same for later checks and
        // displays.
        int amount = this.amount;
        for (ItemStack item : p.getInventory().getContents()) {
            if (item == null || !isItem(item)) continue;
            int taken = item.getAmount();
            // Example: amount 5 with stacks of 3 and 4 sets the first stack to 0 (amount left 2),
            // then the second to 2 (amount left -3), and the method returns.
            item.setAmount(Math.max(0, taken - amount));
            amount -= taken;
            if(amount <= 0) return;
        }
    }

    @Override
    public String display(TechEntry entry, Player p, boolean isUnlocked) {
        return FormatManager.get()
                .getFormat("execitem")
                .getFormat(isUnlocked)
                .replace("{display}", display)
                .replace("{amount}", "" + amount);
    }

    @Override
    public boolean setup(TechEntry entry, TTLineConfig c) {
        // Only id and display are required; amount defaults to 1 and take defaults to true.
        if(!c.contains("id") || !c.contains("display")) return false;

        this.id       = readStr(c.getString("id"));
        this.display  = readStr(c.getString("display"));
        this.amount   = c.getInteger("amount", 1);
        this.take     = c.getBoolean("take", true);

        return true;
    }

    public boolean isItem(ItemStack item) {
        if(!ExecutableItemsAPI.isExecutableItem(item)) return false;
        // The ID comparison ignores case, so "Sword" in config matches an item with ID "sword".
        return ExecutableItemsAPI.getExecutableItemConfig(item).getID().equalsIgnoreCase(id);
    }
}
