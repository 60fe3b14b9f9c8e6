// Stand-in for Bukkit's Inventory: numbered slots; a stack whose amount drops to 0 is gone.
package org.bukkit.inventory;

public class Inventory {
    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    /** The stacks themselves, so a change to one changes the inventory. */
    public ItemStack[] getContents() {
        for (int i = 0; i < items.length; i++)
            if (items[i] != null && items[i].getAmount() <= 0) items[i] = null;
        return items.clone();
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** Puts the stack in the first empty slot; false when there is none. */
    public boolean addItem(ItemStack item) {
        // Never merges into a matching stack, unlike Bukkit, which fills those first.
        ItemStack[] contents = getContents();
        for (int i = 0; i < contents.length; i++)
            if (contents[i] == null) {
                items[i] = item;
                return true;
            }
        return false;
    }

    public void clear() {
        java.util.Arrays.fill(items, null);
    }
}
