package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.CrateType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * These fields shadow AnimatedCrate's private ones. Every accessor is overridden, so this class
 * only ever reads its own lists and map, and the parent's copies stay empty. Any parent method
 * that reads its own fields directly sees different state.
 */
public class AnimatedCrateVariant extends AnimatedCrate {
    private ArrayList<String> rollingPlayers = new ArrayList<>();
    private ArrayList<String> waitingPlayers = new ArrayList<>();
    private HashMap<String, CrateReward> pendingRewards = new HashMap<>();

    public AnimatedCrateVariant(String name, CrateType type) {
        super(name, type);
    }

    /**
     * Allows the player to claim the rewards that was pending.
     *
     * @param player Player to claim rewards.
     * @param location Location of rewards.
     */
    @Override
    public void claimRewards(Player player, Location location) {
        // Reads this class's pendingRewards. Because the parent's map is a separate field, a
        // reward stored through the parent is not seen here.
        List<CrateReward> rewards = new ArrayList<CrateReward>();

        // Retrieve them from a hashmap
        CrateReward pendingReward = pendingRewards.get(player.getName());

        // Hands out the rewards and runs the commands
        if (pendingReward != null) {
            giveItems(player, pendingReward.getItems());
            runCommands(player, pendingReward.getCommands());
            // Reward is now claimed.
            rewards.add(pendingReward);
        }

        // The list is empty when nothing was pending, and then no message is sent.
        sendRewardMessages(player, rewards);
        for (CrateReward reward : rewards)
            sendRewardMessage(player, reward);

        // Removes reward from player
        pendingRewards.remove(player.getName());
    }

    /**
     * Starts the animation that end with items and commands given to the
     * player.
     *
     * @param player Player to receive the rewards
     * @param location Location of the rewards
     * @return True if successfully opened.
     */
    @Override
    public boolean openAtLocation(Player player, Location location) {
        // Only a non-null pending reward blocks another open. A reservePlayer placeholder does
        // not.
        if (pendingRewards.get(player.getName()) != null)
            return false;

        // Sends message if rewards are empty.
        try {
            // Start the opening effect.
            playOpenEffect(location, player);

            // Reserves player to use only one key
            pendingRewards.put(player.getName(), rollRewards(player).get(0));

            // Creates animation instance
            CsgoAnimation rouletteAnimation = new CsgoAnimation(CratePlugin.getInstance(), CratePlugin.getInstance().getCrateManager().getCsgoLength() * 20L);

            // Flags player as rolling crate items
            addRollingPlayer(player);

            // Plays the roulette animation for the player
            rouletteAnimation.openAnimation(this, player);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            // Reached when the roll is empty or null. The open effect has already played, but no
            // reward is stored and no rolling player is added.
            Messages.send(player, "%prefix%%red%Unable to find any rewards.");
            return false;
        }

        // Returns true once the animation has started. The reward is handed out only later, in
        // claimRewards.
        return true;
    }

    @Override
    public ArrayList<String> getRollingPlayers() {
        return rollingPlayers;
    }

    @Override
    public void addRollingPlayer(Player player) {
        getRollingPlayers().add(player.getName());
    }

    @Override
    public void removeRollingPlayer(Player player) {
        getRollingPlayers().remove(player.getName());
    }

    /**
     * Stores null, so the reservation does not block openAtLocation.
     */
    @Override
    public void reservePlayer(Player player) {
        // Reserves player to use only one key
        pendingRewards.put(player.getName(), null);
    }

    @Override
    public Player findRollingPlayer(Player player) {
        for (String playerName : getRollingPlayers()) {
            if (playerName.equals(player.getName())) {
                return PlayerItems.getPlayerByName(playerName);
            }
        }
        return null;
    }

    @Override
    public ArrayList<String> getWaitingPlayers() {
        return waitingPlayers;
    }

    @Override
    public void addWaitingPlayer(Player player) {
        getWaitingPlayers().add(player.getName());
    }

    @Override
    public void removeWaitingPlayer(Player player) {
        getWaitingPlayers().remove(player.getName());
    }

    @Override
    public Player findWaitingPlayer(Player player) {
        for (String playerName : getWaitingPlayers()) {
            if (playerName.equals(player.getName())) {
                return PlayerItems.getPlayerByName(playerName);
            }
        }
        return null;
    }

    @Override
    public HashMap<String, CrateReward> getPendingRewards() {
        return pendingRewards;
    }

    @Override
    public void setPendingRewards(HashMap<String, CrateReward> pendingRewards) {
        this.pendingRewards = pendingRewards;
    }
}
