/*
 * Runs a spinning opening in a 27-slot inventory whose middle row, slots 10 to 16, scrolls right
 * between prize markers at slots 4 and 22. openAnimation seeds the row and markers, startAnimation
 * starts a RouletteSpinner that calls buildBorderFrame and buildSpinFrame on each run, and after
 * the delay showResult makes a RouletteAnimation and hands it to finishRoll. finishRoll clears all
 * but slots 4, 13 and 22, pays out and closes the inventory. The crate must be an AnimatedCrate,
 * as the entry points cast it.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class CsgoAnimation {

    private final int size = 27;
    private CratePlugin plugin;
    /**
     * Roll length in ticks, also read by RouletteSpinner through getLength; the single-argument
     * constructor leaves it at 0 without the 40-tick floor.
     */
    private long delay;

    public CsgoAnimation(CratePlugin plugin) {
        this.plugin     = plugin;
    }

    public CsgoAnimation(CratePlugin plugin, long delay) {
        this.plugin = plugin;
        if(delay < 40L) {
            delay = 40L;
        }
        this.delay = delay;
    }

    public void openAnimation(final AbstractCrate crate, final Player player) {
        final Inventory inventory = Bukkit.createInventory(player, size, crate.getDisplayName());
        // The delayed path does not call fillPrizes, so that spin starts from an empty inventory
        // with no prize markers.
        if (((AnimatedCrate) crate).findWaitingPlayer(player) == null) {
            fillPrizes(crate, inventory);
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

    /**
     * The spinner redraws until the delay ends. Then showResult schedules the payout, the spinner
     * stops and the player stops waiting.
     */
    public void startAnimation(final Inventory inventory, final AbstractCrate crate, final Player player) {
        final AnimatedCrate animatedCrate = (AnimatedCrate) crate;
        animatedCrate.addWaitingPlayer(player);
        final RouletteSpinner spinner = new RouletteSpinner(this, inventory, crate, player);
        new BukkitRunnable() {
            @Override
            public void run() {
                showResult(crate, inventory, player);
                spinner.setEnabled(false);
                animatedCrate.removeWaitingPlayer(player);
            }
        }.runTaskLater(plugin, delay);
    }

    /**
     * With a delay over 60 the wait is a fixed 80 ticks, otherwise half the delay: 100 gives 80,
     * 60 gives 30 and 40 gives 20.
     */
    private void finishRoll(final AbstractCrate crate, final Inventory inventory, final RouletteAnimation animation, final Player player) {
        new BukkitRunnable() {
            @Override
            public void run() {
                animation.setEnabled(false);
                ItemStack[] contents = inventory.getContents();
                // Empties every slot except center 13 and markers 4 and 22, leaving the result
                // framed.
                for(int i = 26; i >= 0; i--) {
                    if(i == 13 || i == 4 || i == 22)
                        continue;
                    contents[i] = null;
                }
                inventory.setContents(contents);
                AnimatedCrate animatedCrate = (AnimatedCrate) crate;
                animatedCrate.claimRewards(player, player.getLocation());
                animatedCrate.removeRollingPlayer(player);
                animatedCrate.removeWaitingPlayer(player);
                animatedCrate.reservePlayer(player);
                player.closeInventory();
            }
        }.runTaskLater(plugin, delay > 60L ? 80L : delay / 2L);
    }

    public ItemStack[] buildSpinFrame(AbstractCrate crate, Inventory inventory, boolean randomReward, Player player) {
        ItemStack contents[] = inventory.getContents();
        // Walking down from 26 lets each slot from 16 to 10 take the old item of its left
        // neighbour before that neighbour is rewritten, so the row moves one step right: A to G in
        // 10 to 16 become X, A to F, G drops out, and X is the new item at 10.
        for (int i = 26; i >= 0; i--) {
            if (i > 9 && i < 17) {
                contents[i] = contents[i - 1];
            } else {
                if (randomReward) {
                    // Slot 10 is set again on every outer-slot iteration, so the value from i = 0
                    // is the one that stays.
                    contents[10] = pickRandomReward(crate);
                } else {
                    CrateReward reward;
                    // In the non-random case slot 10 gets the player's pending reward, its display
                    // item or else its first item; with no pending reward it keeps the item
                    // shifted from slot 9.
                    if (!NullChecks.isNull(
                            reward = ((AnimatedCrate) crate).getPendingRewards().get(player.getName()))) {
                        contents[10] = reward.getDisplayItem() != null ? reward.getDisplayItem() : reward.getItems().get(0);
                    }
                }
                // Markers 4 and 22 are never replaced; slots 9 and 17 and the outer rows get new
                // panes.
                if (i == 4 || i == 22)
                    continue;
                contents[i] = createFillerPane();
            }
        }
        return contents;
    }

    public ItemStack[] buildBorderFrame(AbstractCrate crate, Inventory inventory, Player player) {
        ItemStack contents[] = inventory.getContents();
        for (int i = 26; i >= 0; i--) {
            // Leaves the scrolling row and both markers alone and recolors every other slot,
            // including 9 and 17.
            if ((i > 9 && i < 17) || i == 4 || i == 22) {
                continue;
            }
            contents[i] = createFillerPane();
        }
        return contents;
    }

    public ItemStack[] buildGlassFrame(AbstractCrate crate, Inventory inventory, boolean randomReward, Player player) {
        ItemStack contents[] = inventory.getContents();
        // Two panes are made once and reused, so the outer rows share one random color and the
        // middle row, slots 9 to 17, another, with 4, 13 and 22 left alone.
        ItemStack filler = createFillerPane();
        ItemStack middleFiller= createFillerPane();
        for(int i = 0; i < contents.length; i++) {
            if(i == 4 || i == 22 || i == 13)
                continue;
            if(i > 8 && i < 18) {
                contents[i] = middleFiller;
            } else {
                contents[i] = filler;
            }
        }
        return contents;
    }

    public void showResult(AbstractCrate crate, Inventory inventory, Player player) {
        RouletteAnimation animation = new RouletteAnimation(this, inventory, crate, player);

        finishRoll(crate, inventory, animation, player);
    }

    private ItemStack createFillerPane() {
        ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE, 1, RandomUtil.nextShort(15));
        ItemUtil.withName(filler, CratePlugin.getInstance().getCrateManager().getGlassName());
        return filler;
    }

    private void fillPrizes(final AbstractCrate crate, final Inventory inventory) {
        final ItemStack[] rotationItems = new ItemStack[size];

        // Seeds the row with random rewards; the rest of the array stays null, so setContents
        // empties every other slot.
        for (int i = 10; i < 17; i++) {
            rotationItems[i] = pickRandomReward(crate);
        }

        // Marker items are parsed from the csgo.topPrizeDisplay and csgo.botPrizeDisplay config
        // strings.
        ItemStack topPrizeItem = ItemParser.parseItem(plugin.getConfigFile().getConfig().getString("csgo.topPrizeDisplay"));
        ItemStack botPrizeItem = ItemParser.parseItem(plugin.getConfigFile().getConfig().getString("csgo.botPrizeDisplay"));

        rotationItems[4] = topPrizeItem;
        rotationItems[22] = botPrizeItem;

        inventory.setContents(rotationItems);
    }

    private ItemStack pickRandomReward(final AbstractCrate crate) {
        final int index = RandomUtil.nextInt(crate.getRewards().size());
        final CrateReward reward = crate.getRewards().get(index);

        if (!NullChecks.isEmptyItem(reward.getDisplayItem())) {
            return reward.getDisplayItem();
        }

        // A reward with neither a display item nor a non-null first item gives null, leaving that
        // slot empty.
        if (reward.getItems().size() > 0 && reward.getItems().get(0) != null) {
            return reward.getItems().get(0);
        }
        return null;
    }

    public long getLength() {
        return delay;
    }
}
