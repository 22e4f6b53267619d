/*
 * Shows a crate's rewards as pages of display items, with the last nine slots kept for navigation.
 * Filling a page first builds the next page when more rewards remain, so constructing the first
 * page creates the whole chain. Each page in that chain points back to the previous one. Reward
 * items do nothing when clicked, and the back button appears only on pages that have a parent.
 */
package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.Crate;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class CrateRewardsMenu extends InventoryMenu {

    private int size;
    private Crate crate;

    public CrateRewardsMenu(Crate crate, MenuSize size, JavaPlugin plugin) {
        super(crate.getDisplayName(), size, plugin);

        this.crate = crate;
        this.size = size.getSize();

        init();
    }

    public CrateRewardsMenu(Crate crate, MenuSize size, JavaPlugin plugin, int start) {
        super(crate.getDisplayName(), size, plugin);

        this.crate = crate;
        this.size = size.getSize();

        fill(start);
    }

    public CrateRewardsMenu(Crate crate, MenuSize size, JavaPlugin plugin, int start, InventoryMenu parent) {
        super(crate.getDisplayName(), size, plugin, parent);

        this.crate = crate;
        this.size = size.getSize();
        setParent(parent);

        fill(start);
    }


    public CrateRewardsMenu(Crate crate, String title, MenuSize size, JavaPlugin plugin, InventoryMenu parent) {
        super(title, size, plugin, parent);

        this.crate = crate;
        this.size = size.getSize();
        setParent(parent);

        init();
    }

    private void init() {
        fill(0);
    }

    /**
     * "start" is the index of the first reward shown; each page holds size - 9 rewards.
     */
    private void fill(int start) {
        addNavigation(start);

        List<CrateReward> rewards = crate.getRewards();

        // Add rewards
        for (int offset = 0; (start + offset) < rewards.size() && offset < (size - 9); offset++) {
            CrateReward reward = rewards.get(start + offset);

            // A plain MenuItem is used, so the reward item is cloned for each viewer and has no
            // click action.
            setItem(offset, new MenuItem(reward.getDisplayItem()));
        }
    }

    private void addNavigation(int start) {
        final int nextSlot = size - 4;
        final int closeSlot = size - 5;
        final int backSlot = size - 6;

        // The next page starts where this one ends, at start + size - 9, and gets this page as
        // parent so its back button is shown.
        if (hasMore(crate.getRewards(), start)) {
            CrateRewardsMenu nextMenu = new CrateRewardsMenu(crate,
                    getMenuSize(), CratePlugin.getInstance(), start + size - 9, this);

            nextMenu.setParent(this);

            setItem(nextSlot, new NextPageButton(nextMenu));
        }

        setItem(closeSlot, new MenuCloseButton());
        if (this.hasParent()) {
            setItem(backSlot, new ParentMenuButton());
        }
    }

    /**
     * With 30 rewards on 27-slot pages, 18 fit per page. Start 0 has more because 30 > 18, but
     * start 18 does not, since 30 > 36 fails.
     */
    private boolean hasMore(List<CrateReward> list, int start) {
        int size = list.size();
        if (size <= start) {
            return false;
        }
        return (size > (start + this.size - 9));
    }
}
