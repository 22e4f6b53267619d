/*
 * Layers player-facing crate actions on top of BaseCrate's option lookups: handing out crate or
 * key items, buying them through the plugin's economy hook, playing effects, sending reward
 * messages and picking rewards. Each action reads its option from the inherited options map by
 * OptionType name and casts it, so that option must already be stored, as CrateBuilder.build does.
 * Opening goes through rollRewards, which picks a count and hands it to selectRewards. That
 * weighted draw depends on the ranges getGrossChance writes onto each reward.
 */
package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.CrateType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Adds giving, buying, messaging and reward rolling on top of BaseCrate. Subclasses supply give.
 */
public abstract class AbstractCrate extends BaseCrate {

    protected AbstractCrate(String name, CrateType crateType) {
        super(name, crateType);
    }

    public abstract void give(Player player, int quantity);

    /**
     * Built from the crate name alone so it agrees with equals; e.g. two crates of the same class
     * named "vote" hash alike and count as one map key.
     */
    @Override
    public int hashCode() {
        int result = 17;
        return 31 * result + getCrateName().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        // Crates are equal only when their runtime classes match exactly and their names match, so
        // a subclass instance never equals a parent-class instance with the same name.
        if (getClass() != obj.getClass()) return false;
        AbstractCrate other = (AbstractCrate) obj;
        return getCrateName().equals(other.crateName);
    }

    ////////////////////////////////////////////////////
    //  Player Crate Give
    ////////////////////////////////////////////////////

    /**
     * Giving players items for the crate and keys.
     */
    public void giveCrateOrKeys(Player player, int amount) {
        // StandardCrate, the class built for the KEYCRATE type, gets key items. Every other crate
        // class gets its crate item, which falls back to the key item when no crate item is set.
        if (this instanceof StandardCrate) {
            giveKeyItems(player, amount);
        }
        else {
            giveCrateItems(player, amount);
        }
    }

    public void giveCrateItems(Player player, int amount) {
        PlayerItems.giveItems(player, getCrateItem(), amount);
    }

    public void giveKeyItems(Player player, int amount) {
        PlayerItems.giveItems(player, getKeyItem(), amount);
    }

    /**
     * Returns false without charging when the crate is not buyable or the economy hook refuses the
     * withdrawal, and items are given only after a successful withdrawal. The sum withdrawn is
     * getCost() as is; amount only sets how many items go out.
     */
    public boolean purchase(Player player, int amount) {
        if (this.isBuyable()) {
            double cost = getCost();
            if (CratePlugin.getInstance().getEconomyHook().withdraw(player, cost)) {
                this.giveCrateOrKeys(player, amount);
                return true;
            }
        }
        return false;
    }

    public EffectPlayer getEffectOption() {
        return (EffectPlayer) options.get(OptionType.EFFECT.name());
    }

    public HolographicOption getHolographicOption() {
        return (HolographicOption) options.get(OptionType.HOLOGRAPHIC.name());
    }

    ////////////////////////////////////////////////////
    //  Miscellaneous
    ////////////////////////////////////////////////////

    public void preview(Player player) {
        // getPreviewRows already returns a slot count, and one more row of nine slots is added to
        // it; e.g. 3 configured rows and 10 rewards give 27 + 9 = 36 slots.
        new CrateRewardsMenu(this, MenuSize.fromSlots(this.getPreviewRows() + 9), CratePlugin.getInstance()).open(player);
    }

    ////////////////////////////////////////////////////
    //  Effects
    ////////////////////////////////////////////////////

    public void playOpenEffect(Location loc, Player player) {
        // Assumes an EffectPlayer is stored under EFFECT; the open and dormant variants differ
        // only in the trigger they pass.
        EffectPlayer effect = (EffectPlayer) options.get(OptionType.EFFECT.name());
        effect.playTriggered(loc, EffectPlayer.Trigger.ON_OPEN, player);
    }

    public void playDormantEffect(Location loc, Player player) {
        EffectPlayer effect = (EffectPlayer) options.get(OptionType.EFFECT.name());
        effect.playTriggered(loc, EffectPlayer.Trigger.DORMANT_EFFECT, player);
    }

    ////////////////////////////////////////////////////
    //  Messaging
    ////////////////////////////////////////////////////

    public void sendRewardMessages(Player player, List<CrateReward> rewards) {
        // The open message is sent before the broadcast.
        MessageRule msg = (MessageRule) options.get(OptionType.MESSAGE.name());
        msg.sendOpenMessage(player, rewards);
        msg.sendBroadcast(player, rewards);
    }

    public void sendRewardMessage(Player player, CrateReward reward) {
        // Handles one reward's own messages: the broadcast goes out first, then the private open
        // message, and each is skipped when the reward leaves it null. Placeholders are filled
        // from the reward's crate and a one-element reward list.
        if (reward.getBroadcastMessage() != null) {
            String unformattedBroadcast = reward.getBroadcastMessage();
            String formattedBroadcast = MessageUtils.applyPlaceholdersAndLore(unformattedBroadcast, player, reward.getCrate(), Arrays.asList(reward));
            Messages.broadcastMessage(formattedBroadcast);
        }

        if (reward.getOpenMessage() != null) {
            String unformattedMessage = reward.getOpenMessage();
            String formattedMessage = MessageUtils.applyPlaceholdersAndLore(unformattedMessage, player, reward.getCrate(), Arrays.asList(reward));
            Messages.send(player, formattedMessage);
        }
    }

    ////////////////////////////////////////////////////
    //  Rewards
    ////////////////////////////////////////////////////

    public void giveItems(Player player, List<ItemStack> rewards) {
        for (ItemStack item : rewards) {
            player.getInventory().addItem(item);
        }
    }

    public void runCommands(Player player, List<String> commands) {
        for (String cmd : commands) {
            // Each entry is passed to CommandDispatcher together with the player, one dispatch per
            // string, in list order.
            CommandDispatcher.dispatchPlayerCommand(cmd , player);
        }
    }

    public List<CrateReward> rollRewards(Player player) {
        int min = getMinimumRewards();
        int max = getMaximumRewards();
        // The count comes from the reward table's minimum and maximum, and anything below 1 is
        // raised to 1; e.g. a table with min 0 and max 0 still rolls once.
        int rewardCount = RandomUtil.nextIntInRange(min, max);
        if (rewardCount < 1) rewardCount = 1;
        List<CrateReward> selectedRewards = this.selectRewards(player, rewardCount);
        CratePlugin.getInstance().info(player.getName() + " opened " + this.crateName
                                         + ". Rewards: " +  selectedRewards);
        return selectedRewards;
    }

    public List<CrateReward> selectRewards(Player player, int rollTimes) {
        // Works on a copy of the reward list, so removals during the draw leave the table's own
        // list unchanged.
        List<CrateReward> rewards = new ArrayList<>(getRewards());
        List<CrateReward> selectedRewards = new ArrayList<>();
        // With the check below, the loop runs at most 217 passes, so the result can hold fewer
        // than rollTimes rewards.
        int attempts = 0;
        while (selectedRewards.size() < rollTimes) {
            // bounded number of attempts
            if (attempts++ > 216) break;

            List<CrateReward> toBeRemoved = new ArrayList<>();
            for (CrateReward reward : rewards) {
                if (reward.hasPermission(player)) {
                    toBeRemoved.add(reward);
                }
            }
            rewards.removeAll(toBeRemoved);
            // When the pool empties, the player is told there is no reward and null is returned,
            // dropping any picks already made, so callers must handle null.
            if (rewards.size() == 0) {
                Messages.send(player, CratePlugin.getInstance().translate("crate.reward.none"));
                return null;
            }

            // Recomputed on every pass: it rewrites each reward's start and end over the full
            // reward table, and the range test below reads those values.
            double sum = getGrossChance();
            double rand = RandomUtil.nextDouble(sum);

            if (sum == 0) {
                Messages.send(player, CratePlugin.getInstance().translate("crate.reward.none"));
                return null;
            }

            for (CrateReward reward : rewards) {
                // A draw matches when it falls in the half-open range (start, end]. A draw that
                // lands on a reward no longer in the pool matches nothing and only uses up an
                // attempt.
                if (rand > reward.getRangeStart() && rand <= reward.getRangeEnd()) {
                    selectedRewards.add(reward);
                    // A no-duplicate reward leaves the pool after its first pick. The break means
                    // each pass adds at most one reward.
                    if (reward.hasNoDuplicate()) {
                        rewards.remove(reward);
                    }
                    break;
                }
            }
        }
        return selectedRewards;
    }
}
