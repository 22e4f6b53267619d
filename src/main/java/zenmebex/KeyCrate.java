/*
 * Crate opened with keys. When the crate requires a key, openWithKey checks the player's virtual
 * key count through the crate manager's menu. It then rolls rewards, gives items, runs commands,
 * sends messages and takes keys away. give and giveKeyItems forward to the same menu, adding keys
 * and virtual keys respectively.
 */
package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.CrateType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class KeyCrate extends AbstractCrate {
    // Constructors
    public KeyCrate(String tier, CrateType type) {
        super(tier, type);
    }

    @Override
    public void give(Player player, int amount) {
        CratePlugin.getInstance().getCrateManager().getMenu().addKeys(player, this, amount);
    }

    @Override
    public void giveKeyItems(Player player, int amount) {
        CratePlugin.getInstance().getCrateManager().getMenu().addVirtualKeys(player, this, amount);
    }

    /**
     * A player with zero or fewer virtual keys gets the translated crate.player.nokey message, and
     * nothing is rolled or removed.
     */
    public void openWithKey(Player player) {

        // checks if the player has a key available
        if (requiresKey())
            if (CratePlugin.getInstance().getCrateManager().getMenu().getVirtualKeys(player, this) <= 0) {
                Messages.send(player, CratePlugin.getInstance().getTranslator().translate("crate.player.nokey"));
                return;
            }
        List<CrateReward> rewards = new ArrayList<CrateReward>();
        playOpenEffect(player.getLocation(), player);

        for (CrateReward reward : rollRewards(player)) {
            giveItems(player, reward.getItems());
            runCommands(player, reward.getCommands());
            rewards.add(reward);
        }

        sendRewardMessages(player, rewards);
        for (CrateReward reward : rewards) {
            sendRewardMessage(player, reward);
        }

        // A virtual key is taken only for crates that require a key, while removeKeys runs on
        // every open that gets this far.
        if (requiresKey())
            CratePlugin.getInstance().getCrateManager().getMenu().removeVirtualKeys(player, this, 1);
        CratePlugin.getInstance().getCrateManager().getMenu().removeKeys(player, this, 1);
    }
}
