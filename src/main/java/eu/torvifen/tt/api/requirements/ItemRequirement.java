/*
 * Gates an entry on how many matching items the player carries and, when take is set, removes that
 * many on unlock. setup reads the material, label, amount and take flag. met and fulfill both walk
 * the inventory contents and count only stacks that isItem accepts, so the two agree on which
 * items qualify.
 */
package eu.torvifen.tt.api.requirements;

import eu.torvifen.tt.Config;
import eu.torvifen.tt.TTPlugin;
import eu.torvifen.tt.api.FormatManager;
import eu.torvifen.tt.api.TechRequirement;
import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.util.TTLineConfig;

import io.lumine.mythic.api.volatilecode.handlers.VolatileItemHandler;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.utils.jnbt.CompoundTag;
import io.lumine.mythic.core.utils.jnbt.Tag;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemRequirement implements TechRequirement {

    private Material type;
    private String display;
    private int amount;
    private boolean take;


    @Override
    public boolean met(TechEntry entry, Player player) {
        // Sums across all matching stacks, so three stacks of 20 meet an amount of 50.
        int count = 0;
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null && isItem(item))
                count += item.getAmount();
        }
        return count >= amount;
    }

    @Override
    public void fulfill(TechEntry entry, Player player) {
        if (!take) return;
        // Local counter of items still owed; it shadows the field so the configured amount stays
        // unchanged for later unlocks.
        int amount = this.amount;
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null && isItem(item)) {
                // Example with 5 to take: a stack of 3 drops to 0 and leaves 2 owed; a next stack
                // of 10 drops to 8, the counter goes to -8 and the loop ends.
                int taken = item.getAmount();
                item.setAmount(Math.max(0, taken - amount));
                amount -= taken;
                if (amount <= 0) return;
            }
        }
    }

    @Override
    public String display(TechEntry entry, Player player, boolean isUnlocked) {
        return FormatManager.get().getFormat("items").getFormat(isUnlocked).replace("{display}", display).replace("{amount}", amount + "");
    }

    @Override
    public boolean setup(TechEntry entry, TTLineConfig config) {
        // Both type and display are required, while amount and take fall back to 1 and true.
        if (!(config.contains("type") && config.contains("display")))
            return false;

        try {
            type = Material.valueOf(readStr(config.getString("type")).toUpperCase());
        } catch (IllegalArgumentException e) {
            TTPlugin.plugin.getLogger().warning("'" + config.getString("type") + "' is not a valid material!");
            return false;
        }

        display = readStr(config.getString("display"));
        amount = config.getInteger("amount", 1);
        take = config.getBoolean("take", true);
        return true;
    }

    public boolean isItem(ItemStack item) {
        // An item of the right material is still rejected if it carries any NBT key listed in the
        // configured exclusions.
        if (item.getType() != type) return false;

        VolatileItemHandler handler = MythicBukkit.inst().getVolatileCodeHandler().getItemHandler();
        CompoundTag itemNBT = handler.getNBTData(item);

        for (Map.Entry<String, Tag> tag : itemNBT.getValue().entrySet()) {
            if (Config.get().getExcludedNBT().contains(tag.getKey()))
                return false;
        }
        return true;
    }
}
