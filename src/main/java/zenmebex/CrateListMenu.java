/*
 * Lays crates out as pages of an inventory menu, keeping the last nine slots for navigation. Each
 * page builds its next page at once in addNavigation, so all pages exist once the first is
 * constructed. Each later page gets the page before it as parent, plus a back button. Every crate
 * slot gets a button that opens a CrateRewardsMenu with this page as parent.
 */
package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.Crate;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("all")
public class CrateListMenu extends InventoryMenu {

    private List<AbstractCrate> crates;
    private int size;

    public CrateListMenu(String title, MenuSize size, JavaPlugin plugin, List<AbstractCrate> crates) {
        super(title, size, plugin);

        this.crates = crates;
        this.size = getMenuSize().getSize();

        init();
    }

    public CrateListMenu(String title, MenuSize size, JavaPlugin plugin, List<AbstractCrate> crates, int start) {
        super(title, size, plugin);

        this.crates = crates;
        this.size = getMenuSize().getSize();

        fill(start);
    }

    private void init() {
        fill(0);
    }

    private void fill(int start) {

        addNavigation(start);

        // "start" is an index into crates. The last nine slots are kept for
        // navigation, so a 54-slot menu shows crates 0..44 here.
        for (int offset = 0; offset < (size - 9) && (start + offset) < crates.size(); offset++) {
            Crate crate = crates.get(start + offset);

            // MenuSize.fromSlots receives getPreviewRows() plus nine, and the nine leave room for
            // the rewards menu's navigation row.
            MenuSize crateSize = MenuSize.fromSlots(crate.getPreviewRows() + 9);
            CrateRewardsMenu crateMenu = new CrateRewardsMenu(crate, crate.getDisplayName(), crateSize,
                    CratePlugin.getInstance(), this);

            CrateButton button = new CrateButton(crate, crateMenu);
            setItem(offset, button);
        }
    }

    private void addNavigation(int start) {
        // Navigation slots are counted back from the end, so with 54 slots back is 48, close is 49
        // and next is 50.
        final int nextSlot = size - 4;
        final int closeSlot = size - 5;
        final int backSlot = size - 6;

        if (hasMore(crates, start)) {
            CrateListMenu listMenu = new CrateListMenu(getName(), getMenuSize(), CratePlugin.getInstance(), crates,
                    start + size - 9);
            listMenu.setParent(this);

            ParentMenuButton backButton = new ParentMenuButton();
            listMenu.setItem(backSlot, backButton);
            setItem(nextSlot, new NextPageButton(listMenu));
        }

        setItem(closeSlot, new MenuCloseButton());
    }

    /**
     * True when crates remain past this page. With 100 crates on 54-slot pages, starts 0 and 45
     * have more, but start 90 does not, because 100 > 135 fails.
     */
    private boolean hasMore(List<AbstractCrate> list, int start) {
        int size = list.size();
        if (size < start) {
            return false;
        }
        return (size > (start + this.size - 9));
    }

}
