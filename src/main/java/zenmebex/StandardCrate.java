package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.CrateType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Hands out every rolled reward at once at a block location.
 */
public class StandardCrate extends AbstractCrate {

    // Constructors
    public StandardCrate(String tier, CrateType type) {
        super(tier, type);
    }

    /**
     * Gives the items and runs the commands of every rolled reward.
     *
     * @param player Player to receive the rewards
     * @param location Location of the crate
     * @return always true
     */
    public boolean openAtLocation(Player player, Location location) {
        location.getBlock();

        // Opens the lid at once, and closes it 20 ticks later, one second at 20 ticks per second.
        ChestAccess.openChestLid(location, 0L);

        // Closes the lid, the delay in ticks
        ChestAccess.closeChestLid(location, 20L);

        List<CrateReward> rewards = new ArrayList<CrateReward>();
        playOpenEffect(location, player);

        // Any failure ends the loop. Rewards handed out before it still get their messages.
        try {
            for (CrateReward reward : rollRewards(player)) {
                giveItems(player, reward.getItems());
                runCommands(player, reward.getCommands());
                rewards.add(reward);
            }
        } catch (Exception e) {
            Messages.send(player, "%prefix%%red%Unable to find any rewards.");
        }

        sendRewardMessages(player, rewards);
        for (CrateReward reward : rewards)
            sendRewardMessage(player, reward);
        // Returns true even when no reward was given.
        return true;
    }

    @Override
    public void give(Player player, int amount) {
        giveKeyItems(player, amount);
    }
}
