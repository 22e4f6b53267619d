/*
 * Base for inventory animations tied to one crate. It keeps the crate, a length in ticks, the
 * inventory being shown, the viewing player and an animating flag. A subclass sets the player,
 * builds and opens the inventory, and calls start, which runs render only while animating is
 * false. The helpers pick random reward items and fill empty slots with randomly coloured glass
 * panes.
 */
package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.Crate;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public abstract class Animation {

    protected Crate crate;
    protected long length;
    protected Inventory inventory;
    protected boolean animating = false;
    protected Player player;

    public Animation(Crate crate) {
        this.crate = crate;
        // The default length is 40 ticks, the same floor the other constructor enforces.
        this.length = 40;
    }

    public Animation(Crate crate, long length) {
        this.crate = crate;
        // Lengths under 40 are raised to 40; e.g. 30 becomes 40, and the log says 2 seconds
        // because the reassigned value is divided by 20.
        if (length < 40) {
            length = 40;
            Messages.info("For Crate: " + crate.getCrateName() + ". Animation length cannot be less than " + length/20 + " seconds.");
        }
        this.length = length;
    }

    protected ItemStack getRandomRewardItem() {
        // The player must be set first; until then an error item is returned instead of a reward.
        if (this.player == null) {
            Messages.info("Animation player is not set");
            return ItemUtil.errorItem("Player not set.");
        }

        List<CrateReward> rewards = crate.getRewards();
        CrateReward reward = rewards.get(RandomUtil.nextInt(rewards.size()));
        ItemStack displayItem = reward.getDisplayItem();
        ItemStack item = reward.getFirstItem();
        if (displayItem == null && item == null) { // nothing to display
            return ItemUtil.errorItem("No display item found.");
        }
        // Prefers the reward's display item and falls back to its first item; an error item is
        // returned only when both are null.
        return displayItem != null ? displayItem : item;
    }

    public ItemStack createFillerPane() {
        // A random short becomes the pane's damage value, which sets its colour; the name comes
        // from the crate manager's glass setting.
        short rngColor = RandomUtil.nextShort(15);
        ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE, 1, rngColor);
        ItemUtil.withName(pane, CratePlugin.getInstance().getCrateManager().getGlassName());
        return pane;
    }

    public void fillEmptySlots() {
        // Requires inventory to be set. Only null slots are replaced, each with its own randomly
        // coloured pane, and the edited array is written back with setContents.
        ItemStack[] contents = inventory.getContents();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] == null) {
                contents[i] = createFillerPane();
            }
        }
        inventory.setContents(contents);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    protected boolean canStart(Player player) {
        return true;
    }

    protected abstract void render();

    protected void start() {
        if (!animating) {
            render();
        }
    }

    protected abstract void finish();
}
