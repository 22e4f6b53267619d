/*
 * Crate whose reward is rolled on opening but handed out by a separate claimRewards call.
 * openAtLocation stores the first rolled reward under the player's name, marks the player as
 * rolling and starts a CrateOpenAnimation. claimRewards then gives that stored reward and clears
 * the entry. A stored reward blocks a second open until it is claimed. Rolling and waiting players
 * are kept as name lists, queried through findRollingPlayer and findWaitingPlayer.
 */
package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.CrateType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class TimedCrate extends StandardCrate {

    private ArrayList<String> rollingPlayers = new ArrayList<String>();
    private ArrayList<String> waitingPlayers = new ArrayList<String>();
    /**
     * Keyed by player name; the value is a reward not yet claimed, or null after reservePlayer.
     */
    private HashMap<String, CrateReward> pendingRewards = new HashMap<String, CrateReward>();

    public TimedCrate(String tier, CrateType type) {
        super(tier, type);
    }

    /**
     * When nothing is stored the reward list stays empty and nothing is given. The entry is
     * removed in every case, so a second claim finds nothing.
     */
    public void claimRewards(Player player, Location location) {
        List<CrateReward> rewards = new ArrayList<>();

        // Retrieve them from a hashmap
        CrateReward pendingReward = pendingRewards.get(player.getName());

        if (pendingReward != null) {
            giveItems(player, pendingReward.getItems());
            runCommands(player, pendingReward.getCommands());
            rewards.add(pendingReward);
        }

        sendRewardMessages(player, rewards);
        for (CrateReward reward : rewards)
            sendRewardMessage(player, reward);
        pendingRewards.remove(player.getName());
    }

    @Override
    public boolean openAtLocation(Player player, Location location) {
        // Only a stored non-null reward refuses the open; a name reserved with null passes this
        // check.
        if (pendingRewards.get(player.getName()) != null) {
            return false;
        }

        // An empty or null roll is refused with a message after the effect plays, and nothing is
        // stored. The open duration is in seconds, multiplied by 20 to get ticks.
        playOpenEffect(location, player);

        List<CrateReward> rolled = rollRewards(player);
        if (rolled == null || rolled.isEmpty()) {
            Messages.send(player, "%prefix%%red%Unable to find any rewards.");
            return false;
        }
        // Reserves player to use only one key
        pendingRewards.put(player.getName(), rolled.get(0));

        // Creates animation instance
        CrateOpenAnimation rouletteAnimation = new CrateOpenAnimation(CratePlugin.getInstance(), CratePlugin.getInstance().getCrateManager().getRouletteLength() * 20L);

        // Flags player as rolling crate items
        addRollingPlayer(player);

        // Plays the opening animation for the player
        rouletteAnimation.openAnimation(this, player);

        return true;
    }

    public ArrayList<String> getRollingPlayers() {
        return rollingPlayers;
    }

    public void addRollingPlayer(Player player) {
        getRollingPlayers().add(player.getName());
    }

    public void removeRollingPlayer(Player player) {
        // ArrayList.remove drops only the first matching name, and addRollingPlayer adds a name
        // even if it is already listed.
        getRollingPlayers().remove(player.getName());
    }

    /**
     * Matches the exact name and returns what PlayerItems.getPlayerByName gives for it; null when
     * the name is not listed.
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

    /**
     * Stores a null reward, which claimRewards treats as nothing to give.
     */
    public void reservePlayer(Player player) {
        // Reserves player to use only one key
        pendingRewards.put(player.getName(), null);
    }

    public Player findWaitingPlayer(Player player) {
        for (String playerName : getWaitingPlayers()) {
            if (playerName.equals(player.getName())) {
                return PlayerItems.getPlayerByName(playerName);
            }
        }
        return null;
    }

    /**
     * Returns the live map, so changes made through it affect open and claim.
     */
    public HashMap<String, CrateReward> getPendingRewards() {
        return pendingRewards;
    }

    /**
     * Replaces the map outright; entries left in the old map no longer block opens and are no
     * longer claimed.
     */
    public void setPendingRewards(HashMap<String, CrateReward> pendingRewards) {
        this.pendingRewards = pendingRewards;
    }
}
