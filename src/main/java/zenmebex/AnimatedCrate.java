package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.CrateType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Rolls one reward up front, holds it per player name while the roulette animation plays, and
 * hands it out in claimRewards.
 */
public class AnimatedCrate extends StandardCrate {

    private ArrayList<String> rollingPlayers = new ArrayList<>();
    private ArrayList<String> waitingPlayers = new ArrayList<>();
    private HashMap<String, CrateReward> pendingRewards = new HashMap<>();

    // Constructors
    public AnimatedCrate(String tier, CrateType type) {
        super(tier, type);
    }

    /**
     * Items, commands and messages are given only when a reward is pending, and the entry is then
     * removed, so a second claim finds nothing.
     */
    public void claimRewards(Player player, Location location) {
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

        sendRewardMessages(player, rewards);
        for (CrateReward reward : rewards)
            sendRewardMessage(player, reward);

        // Removes reward from player
        pendingRewards.remove(player.getName());
    }

    @Override
    public boolean openAtLocation(Player player, Location location) {
        // A non-null pending reward blocks another open. The null placeholder put by reservePlayer
        // does not.
        if (pendingRewards.get(player.getName()) != null)
            return false;

        // The open effect plays first. An empty roll then throws IndexOutOfBoundsException from
        // get(0), and a null roll (no reward to draw) NullPointerException; both are caught here,
        // so nothing is stored. Only the first rolled reward is kept. The roll duration is in
        // seconds, so 5 becomes 100 ticks.
        try {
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
            Messages.send(player, "%prefix%%red%Unable to find any rewards.");
            return false;
        }

        return true;
    }

    public ArrayList<String> getRollingPlayers() {
        return rollingPlayers;
    }

    /**
     * Names may be added more than once, and removal takes out only the first occurrence.
     */
    public void addRollingPlayer(Player player) {
        getRollingPlayers().add(player.getName());
    }

    public void removeRollingPlayer(Player player) {
        getRollingPlayers().remove(player.getName());
    }

    /**
     * Stores null, which openAtLocation treats the same as having nothing pending.
     */
    public void reservePlayer(Player player) {
        // Reserves player to use only one key
        pendingRewards.put(player.getName(), null);
    }

    /**
     * Returns null when the name is not in the list.
     */
    public Player findRollingPlayer(Player player) {
        for (String playerName : getRollingPlayers()) {
            if (playerName.equals(player.getName())) {
                return PlayerItems.getPlayerByName(playerName);
            }
        }
        return null;
    }

    public ArrayList<String> getWaitingPlayers() {
        return waitingPlayers;
    }

    public void addWaitingPlayer(Player player) {
        getWaitingPlayers().add(player.getName());
    }

    public void removeWaitingPlayer(Player player) {
        getWaitingPlayers().remove(player.getName());
    }

    public Player findWaitingPlayer(Player player) {
        for (String playerName : getWaitingPlayers()) {
            if (playerName.equals(player.getName())) {
                return PlayerItems.getPlayerByName(playerName);
            }
        }
        return null;
    }

    public HashMap<String, CrateReward> getPendingRewards() {
        return pendingRewards;
    }

    public void setPendingRewards(HashMap<String, CrateReward> pendingRewards) {
        this.pendingRewards = pendingRewards;
    }
}
