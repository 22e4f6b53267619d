package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.CrateType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Puts rolled reward items into the clicked chest instead of the player's inventory.
 */
public class ChestCrate extends AbstractCrate {
    // Constructors
    public ChestCrate(String tier, CrateType type) {
        super(tier, type);
    }

    /**
     * Places the rolled reward items in the chest and runs the reward commands.
     *
     * @param player Player who opened chest
     * @param clicked Clicked block
     */
    public void openChest(Player player, Block clicked) {

        // Only chests can hold the rewards.
        if (clicked.getState() instanceof Chest) {
            // Reached only for chest blocks. Clicking anything else does nothing, not even the
            // effect.
            playOpenEffect(clicked.getLocation(), player);

            Inventory inventory = ((Chest) clicked.getState()).getInventory();
            List<CrateReward> rewards = new ArrayList<CrateReward>();
            for (CrateReward crateReward : rollRewards(player)) {
                for (ItemStack stack : crateReward.getItems()) {
                    // Each item goes into a random empty slot of the chest, or drops at the chest
                    // once it is full.
                    if (inventory.firstEmpty() == -1)
                        clicked.getWorld().dropItemNaturally(clicked.getLocation(), stack);
                    else
                        inventory.setItem(findEmptySlot(inventory), stack);
                }
                runCommands(player, crateReward.getCommands());
                rewards.add(crateReward);
            }
            sendRewardMessages(player, rewards);
            for (CrateReward reward : rewards)
                sendRewardMessage(player, reward);
        }
    }

    /**
     * The inventory must have a free slot: while it is full, this loop never returns.
     */
    private int findEmptySlot(Inventory inventory) {

        // Picks random slots until an empty one is found
        int position = (int) (Math.random() * inventory.getSize());
        // Math.random() is in [0, 1), so for a 27-slot chest the slot ranges from 0 to 26.
        while (inventory.getItem(position) != null) {
            position = (int) (Math.random() * inventory.getSize());
        }
        return position;
    }

    @Override
    public void give(Player player, int amount) {
        giveCrateItems(player, amount);
    }
}
