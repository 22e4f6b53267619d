/*
 * Runs a timed crate opening in a 27-slot inventory. startAnimation marks the player as waiting,
 * creates an InventoryRefresher, and schedules one task after the delay that disables it, shows
 * the player's pending reward in center slot 13, plays the roulette-end effect, pays out, and
 * closes the inventory 40 ticks later. buildFrame builds a frame of random panes with one random
 * reward in the center. The crate must be a TimedCrate, as both entry points cast it.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class CrateOpenAnimation {

    private final int size = 27;
    CratePlugin plugin;
    /**
     * Wait length in server ticks; 80 ticks is four seconds at the normal 20 ticks per second.
     */
    private long delay = 80L;

    public CrateOpenAnimation(CratePlugin plugin) {
        this.plugin = plugin;
    }

    public CrateOpenAnimation(CratePlugin plugin, long rouletteLength) {
        this.plugin = plugin;
        // Lengths under 40 ticks are raised to 40, so 25 becomes 40 while 100 stays 100.
        if (rouletteLength < 40L) {
            rouletteLength = 40L;
        }
        this.delay = rouletteLength;
    }

    public void openAnimation(final AbstractCrate crate, final Player player) {
        final Inventory inventory = Bukkit.createInventory(player, size, crate.getDisplayName());

        // A player already waiting on this crate gets the inventory and a new start only after one
        // delay instead of at once.
        if (((TimedCrate) crate).findWaitingPlayer(player) == null) {
            player.openInventory(inventory);
            startAnimation(inventory, crate, player);
        } else {
            new BukkitRunnable() {
                @Override
                public void run() {
                    player.openInventory(inventory);
                    startAnimation(inventory, crate, player);
                }
            }.runTaskLater(plugin, delay);
        }
    }

    public void startAnimation(final Inventory inventory, final AbstractCrate crate, final Player player) {
        final TimedCrate timedCrate = (TimedCrate) crate;
        timedCrate.addWaitingPlayer(player);
        final InventoryRefresher refresher = new InventoryRefresher(this, inventory, crate, player);
        new BukkitRunnable() {
            @Override
            public void run() {
                refresher.setEnabled(false);
                timedCrate.removeWaitingPlayer(player);

                CrateReward reward;
                // Pending rewards are keyed by player name; with none, slot 13 is left as it is.
                if (!NullChecks.isNull(
                        reward = timedCrate.getPendingRewards().get(player.getName()))) {

                    ItemStack itemStack = null;
                    // The shown item is the reward's display item, else its first item, else a red
                    // wool marker named "Invalid Display".
                    if(!NullChecks.isEmptyItem(reward.getDisplayItem())) {
                        itemStack = reward.getDisplayItem();
                    } else if(!NullChecks.isEmptyCollection(reward.getItems()) && reward.getItems().size() > 0) {
                        itemStack = reward.getItems().get(0);
                    } else {
                        itemStack = new ItemBuilder(Material.WOOL).setDisplayName("Invalid Display").setWoolColor(DyeColor.RED).build();
                    }

                    inventory.setItem(13, itemStack);
                }

                crate.getEffectOption().playTriggered(player.getLocation(), EffectPlayer.Trigger.ON_ROULETTE_END, player);

                // Payout follows the effect, reservePlayer follows the claim, and the inventory
                // closes 40 ticks after that.
                timedCrate.removeRollingPlayer(player);
                timedCrate.claimRewards(player, player.getLocation());
                timedCrate.removeWaitingPlayer(player);

                timedCrate.reservePlayer(player);
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        player.closeInventory();
                    }
                }.runTaskLater(plugin, 40L);

            }
        }.runTaskLater(plugin, delay);
    }

    public ItemStack[] buildFrame(AbstractCrate crate) {
        ItemStack contents[] = new ItemStack[size];
        for (int i = 0; i < size; i++) {
            if (i == 13) {
                // Only center slot 13 shows a reward, picked uniformly from the crate's list;
                // every other slot gets its own new filler pane.
                contents[i] = pickRandomReward(crate);
            } else {
                contents[i] = createFillerPane();
            }
        }
        return contents;
    }

    private ItemStack createFillerPane() {
        // Each pane gets a random data value from RandomUtil and the crate manager's glass name.
        ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE, 1, RandomUtil.nextShort(15));
        ItemUtil.withName(filler, CratePlugin.getInstance().getCrateManager().getGlassName());
        return filler;
    }

    private ItemStack pickRandomReward(final AbstractCrate crate) {
        final int index = RandomUtil.nextInt(crate.getRewards().size());
        final CrateReward reward = crate.getRewards().get(index);

        if(!NullChecks.isEmptyItem(reward.getDisplayItem())) {
            return reward.getDisplayItem();
        }

        if(reward.getItems() != null && reward.getItems().size() > 0) {
            return reward.getItems().get(0);
        }
        // return default when failed
        return new ItemBuilder(Material.WOOL).setDisplayName("Invalid Display").setWoolColor(DyeColor.RED).build();
    }
}
