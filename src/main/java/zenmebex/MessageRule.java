/*
 * Holds a per-player open message and a broadcast text for a crate. Each is sent with placeholders
 * and lore filled in from the player, the crate of the first reward, and the reward list. Each
 * send method reports with its boolean whether anything was sent.
 */
package zenmebex;

import java.util.List;

import org.bukkit.entity.Player;

public class MessageRule extends CrateOption
{
    private String message;
    private String broadcastMessage;

    public MessageRule(final String message, final String broadcastMessage)
    {
        setMessage(message);
        setBroadcastMessage(broadcastMessage);
    }

    public boolean sendOpenMessage(final Player player, final List<CrateReward> rewards)
    {
        // Sends only when NullChecks.anyNull reports none of player, message and rewards as null,
        // the list has a reward, and the message is non-empty; otherwise returns false.
        if (!NullChecks.anyNull(player, message, rewards) && rewards.size() != 0 && !message.equals(""))
        {
            player.sendMessage(MessageUtils.applyPlaceholdersAndLore(message, player, rewards.get(0).getCrate(), rewards));
            return true;
        }

        return false;
    }

    /**
     * Broadcasts the broadcast message followed by each reward's inline broadcast, in list order. An empty
     * list returns false without broadcasting.
     */
    public boolean sendBroadcast(final Player player, final List<CrateReward> rewards)
    {
        if (rewards.size() == 0)
        {
            return false;
        }

        String broadcast = "";
        // A null broadcast message counts as empty, so only the inline reward broadcasts are sent.
        // Example: broadcast "Won " with inline texts "a" and "b" gives "Won ab".
        if (this.broadcastMessage != null)
        {
            broadcast = this.broadcastMessage;
        }

        if (rewards != null)
        {
            for (final CrateReward reward : rewards)
            {
                if (reward != null && reward.getInlineBroadcast() != null && reward.getInlineBroadcast() != "")
                {
                    broadcast += reward.getInlineBroadcast();
                }
            }
        }

        if (Messages.broadcastMessage(MessageUtils.applyPlaceholdersAndLore(broadcast, player, rewards.get(0).getCrate(), rewards)))
        {
            return true;
        }

        return false;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(final String message)
    {
        this.message = message;
    }

    public String getBroadcastMessage()
    {
        return broadcastMessage;
    }

    public void setBroadcastMessage(final String broadcastMessage)
    {
        this.broadcastMessage = broadcastMessage;
    }
}
