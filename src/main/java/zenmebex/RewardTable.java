/*
 * Loads a crate's rewards from text lines and tracks the minimum and maximum reward counts. Each
 * reward's chance is added to a total weight, which every loaded reward then receives before
 * formatting its items.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;

public class RewardTable extends CrateOption
{
    private AbstractCrate crate;
    private int minimumRewards;
    private int maximumRewards;
    /**
     * A fixed 100.0 reported by getTotalChance, separate from the summed weight set on each
     * reward.
     */
    private final double totalChance = 100.0;

    private ArrayList<CrateReward> rewards = new ArrayList<>();

    public RewardTable()
    {
    }

    public RewardTable(final int minimum, final int maximum, final List<String> rewardList)
    {
        setMinimumRewards(minimum);
        setMaximumRewards(maximum);
        loadRewards(rewardList);
    }

    private void loadRewards(final List<String> rewardList)
    {
        double totalWeight = 0;
        for (final String reward : rewardList)
        {
            try
            {
                final CrateReward r = new CrateReward(reward);
                addReward(r);
                totalWeight += r.getChance();
            }
            catch (final NullPointerException ex)
            {
                Messages.severe("%prefix%%red%Error in Line: " + reward);
            }
        }
        // Weights are set only after the loop, because the total is known only once every line is
        // read. Example: chances 30 and 10 give each reward a total of 40.
        for (final CrateReward r : rewards)
        {
            r.setTotalWeight(totalWeight);
            r.formatItems();
        }
    }

    private void addReward(final CrateReward reward)
    {
        rewards.add(reward);
    }

    public int getMinimumRewards()
    {
        return minimumRewards;
    }

    public void setMinimumRewards(final int minimumRewards)
    {
        this.minimumRewards = minimumRewards;
    }

    public int getMaximumRewards()
    {
        return maximumRewards;
    }

    public void setMaximumRewards(final int maximumRewards)
    {
        this.maximumRewards = maximumRewards;
    }

    public double getTotalChance()
    {
        return totalChance;
    }

    public ArrayList<CrateReward> getRewards()
    {
        return rewards;
    }

    /**
     * The new list replaces the old one as is; its rewards keep whatever total weight they already
     * have.
     */
    public void setRewards(final ArrayList<CrateReward> rewards)
    {
        this.rewards = rewards;
    }

    @Override
    public String toString()
    {
        String s = "";

        for (final CrateReward cr : rewards)
        {
            s += "\n" + cr.toString();
        }

        return s;
    }
}
