/*
 * Menu that pages a list of getTotalItems items, itemsPerPage at a time, on top of the fixed
 * entries from createEntries. Each build first runs recalc for the last page index, then
 * createPaginatedEntries calls createPagedEntry for slots with an item and createFiller for slots
 * past the end. nextPage and prevPage keep page within 0 to maxpages and redraw through refresh.
 */
package eu.torvifen.tt.ariagui;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class PaginatedGUI extends AriaGUI {

    private int page = 0;
    private int maxpages;
    private int itemsPerPage;

    public PaginatedGUI(Player player, int size, String title, int itemsPerPage) {
        super(player, size, null, title);
        this.itemsPerPage = itemsPerPage;
    }

    public PaginatedGUI(Player player, int size, int itemsPerPage) {
        this(player, size, null, itemsPerPage);
    }


    public void recalc() {
        // Index of the last page: 45 items at 20 per page gives 2, 40 gives 1, none gives 0.
        // itemsPerPage must not be 0.
        maxpages = (getTotalItems() - 1) / itemsPerPage;
    }



    public void nextPage() {
        // Clamps rather than wraps, and also pulls page back down if the item count shrank below
        // the current page.
        if (atMaxPage()) page = maxpages;
        else page++;
        refresh();
    }

    public void prevPage() {
        if (atFirstPage()) page = 0;
        else page--;
        refresh();
    }

    protected boolean hasPages() {
        return maxpages != 0;
    }

    protected boolean atMaxPage() {
        return page >= maxpages;
    }

    protected boolean atFirstPage() {
        // Page 0 is the first, so this is true only there.
        return page < 1;
    }


    public void createPaginatedEntries() {
        // Example: page 2 at 20 per page with 45 items covers values 40 to 59; slots 0 to 4 get
        // items 40 to 44 and slots 5 to 19 get fillers.
        int extra = page * itemsPerPage;
        for (int i=0; i<itemsPerPage; i++) {
            int value = i + extra;
            if (getTotalItems() <= value) // don't let paginated items extend outside of item reach
                createFiller(i, value);
            else
                createPagedEntry(i, value);
        }
    }

    @Override
    public Inventory getInventory() {
        // Counted here, so that open and forceOpen both build with the current page count.
        recalc();
        createEntries();
        createPaginatedEntries();
        getPreInv();
        addEntries(inv);
        return getPostInv();
    }

    @Override
    public void refresh() {
        recalc();

        player.getOpenInventory().getTopInventory().clear();
        entries.clear();
        createEntries();
        createPaginatedEntries();
        addEntries(player.getOpenInventory().getTopInventory());
    }

    public void createPagedEntry(int index, int rawIndex) {}

    public void createFiller(int index, int rawIndex) {}

    protected int getTotalItems() {
        return 0;
    }

    @Override
    public void open() {
        recalc();
        super.open();
    }
}
