/*
 * Shows a 27-slot scroller inventory for a crate: a reel of random reward items across the middle
 * row, prize markers above and below it, and filler panes everywhere else. setPlayer opens the
 * inventory, titled with the crate's display name, and starts it. render draws one frame.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ScrollerAnimation extends Animation {

    /**
     * The middle row holds slots 9 to 17 of the three-row inventory; slots 4 and 22 sit directly
     * above and below its centre slot, 13.
     */
    private final int reelStart = 10;
    private final int reelEnd = 17;
    private final int topPrizeSlot = 4;
    private final int bottomPrizeSlot = 22;
    private int size = 27;

    public ScrollerAnimation(AbstractCrate crate) {
        super(crate);
    }

    @Override
    public void setPlayer(Player player) {
        // The player is stored before anything else because getRandomRewardItem, reached through
        // start and render, returns an error item while the player is null.
        super.setPlayer(player);

        if(!canStart(player)) {
            Messages.send(player, "You may only enter one animation at a time");
            return;
        }

        // A crate without a display name gets the title "Scroller".
        String name = crate.getDisplayName() == null ? "Scroller" : crate.getDisplayName();
        this.inventory = Bukkit.createInventory(null, this.size, name);
        player.openInventory(this.inventory);

        start();
    }

    @Override
    protected void render() {
        ItemStack[] contents = new ItemStack[this.size];

        // The upper bound is exclusive, so items fill slots 10 through 16, and the other slots
        // stay null for fillEmptySlots.
        for (int i = reelStart; i < reelEnd; i++) {
            contents[i] = getRandomRewardItem();
        }

        // Both marker items are parsed from the csgo settings of the main config on every render.
        ItemStack topPrize = ItemParser.parseItem(CratePlugin.getInstance().getConfigFile().getConfig().getString("csgo.topPrizeDisplay"));
        ItemStack bottomPrize = ItemParser.parseItem(CratePlugin.getInstance().getConfigFile().getConfig().getString("csgo.botPrizeDisplay"));

        contents[topPrizeSlot] = topPrize;
        contents[bottomPrizeSlot] = bottomPrize;

        this.inventory.setContents(contents);
        // Runs after setContents because it reads the inventory's current contents and replaces
        // only the null slots.
        fillEmptySlots();
    }

    @Override
    protected void start() {
        super.start();
    }

    @Override
    protected void finish() {

    }
}
