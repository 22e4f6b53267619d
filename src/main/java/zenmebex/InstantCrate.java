package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.CrateType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Gives rolled rewards right away at the player's location.
 */
public class InstantCrate extends AbstractCrate {

    // Constructors
    public InstantCrate(String tier, CrateType type) {
        super(tier, type);
    }

    /**
     * Gives a reward immediately to the player.
     *
     * @param player Player to receive the rewards.
     */
    public void giveRewards(Player player) {
        List<CrateReward> rewards = new ArrayList<CrateReward>();
        playOpenEffect(player.getLocation(), player);

        // An empty roll gives nothing and sends messages for an empty list.
        for (CrateReward reward : rollRewards(player)) {
            giveItems(player, reward.getItems());
            runCommands(player, reward.getCommands());
            rewards.add(reward);
        }

        sendRewardMessages(player, rewards);
        for (CrateReward reward : rewards) {
            sendRewardMessage(player, reward);
        }
    }

    /**
     * Giving hands out crate items rather than rolling rewards.
     */
    @Override
    public void give(Player player, int amount) {
        giveCrateItems(player, amount);
    }
}
