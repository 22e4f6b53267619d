/*
 * Stores a crate's identity and settings, and answers the Crate interface mostly by reading option
 * objects from one map keyed by OptionType name. The name, type, display name, display item and
 * key-required flag live in fields. Crate and key items, cost, rewards, reward limits and preview
 * settings come from the ItemOption, EconomyOption, RewardTable and PreviewOption stored in that
 * map. Every such getter casts the stored value and calls into it, so a missing option fails at
 * the call that needs it. getGrossChance also writes each reward's draw range as a side effect.
 */
package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.Crate;
import com.lanlemex.crate.zenmebex.api.crate.CrateType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class BaseCrate implements Crate {

    protected final String crateName;
    protected final String uuid;

    protected String displayName;
    protected ItemStack displayItem;
    protected Animation animation;

    protected CrateType crateType;
    protected boolean keyRequired;

    protected Map<String, CrateOption> options;

    protected BaseCrate(String name, CrateType crateType) {
        this.crateName = name;
        // The uuid joins the name and the type name with a colon; e.g. name "vote" with KEYCRATE
        // gives "vote:KEYCRATE".
        this.uuid = name + ":" + crateType.name();
        this.crateType = crateType;
        // Starts empty. CrateBuilder.build fills it, storing null for any option it was never
        // given.
        this.options = new HashMap<>();
    }

    ////////////////////////////////////////////////////
    //  Options
    ////////////////////////////////////////////////////

    public void putOption(OptionType type, CrateOption option) {
        // Keyed by the enum name, so a second put for the same type replaces the first.
        options.put(type.name(), option);
    }

    @Override
    public boolean requiresKey() {
        return this.keyRequired;
    }

    @Override
    public String getCrateName() {
        return crateName;
    }

    @Override
    public String getUUID() {
        return uuid;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public ItemStack getDisplayItem() {
        return displayItem;
    }

    @Override
    public CrateType getType() {
        return crateType;
    }

    @Override
    public ItemStack getCrateItem() {
        ItemStack item = ((ItemOption)this.options.get(OptionType.CRATE.name())).getCrateItem();
        // A crate with no crate item of its own uses its key item, so isCrate and giveCrateItems
        // then act on the key item.
        return item != null ? item : getKeyItem();
    }

    @Override
    public ItemStack getKeyItem() {
        return ((ItemOption)this.options.get(OptionType.CRATE.name())).getKeyItem();
    }

    @Override
    public double getCost() {
        return ((EconomyOption)this.options.get(OptionType.ECONOMY.name())).getCost();
    }

    @Override
    public Animation getAnimation() {
        return null;
    }

    @Override
    public List<CrateReward> getRewards() {
        return ((RewardTable)this.options.get(OptionType.REWARD.name())).getRewards();
    }

    @Override
    public int getRewardSize() {
        return this.getRewards().size();
    }

    @Override
    public int getMinimumRewards() {
        return ((RewardTable)this.options.get(OptionType.REWARD.name())).getMinimumRewards();
    }

    @Override
    public int getMaximumRewards() {
        return ((RewardTable)this.options.get(OptionType.REWARD.name())).getMaximumRewards();
    }

    @Override
    public double getGrossChance() {
        // Lays the rewards end to end on one line: each reward's start is the running total and
        // its end is the total after adding its chance. E.g. chances 5, 15 and 30 give the ranges
        // (0,5], (5,20] and (20,50] and return 50; an empty table returns 0.
        double gross = 0.0;
        List<CrateReward> rewards = this.getRewards();
        for (CrateReward reward : rewards) {
            reward.setRangeStart(gross);
            gross += reward.getChance();
            reward.setRangeEnd(gross);
        }
        return gross;
    }

    public String rewardsToString() {
        return ((RewardTable)this.options.get(OptionType.REWARD.name())).toString();
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public void setDisplayItem(ItemStack item) {
        this.displayItem = item;
    }

    @Override
    public void setCrateItem(ItemStack item) {
        ((ItemOption)this.options.get(OptionType.CRATE.name())).setCrateItem(item);
    }

    @Override
    public void setKeyItem(ItemStack item) {
        ((ItemOption)this.options.get(OptionType.CRATE.name())).setKeyItem(item);
    }

    @Override
    public void setRequiresKey(boolean requiresKey) {
        this.keyRequired = requiresKey;
    }

    @Override
    public boolean isKey(ItemStack item) {
        return ItemUtil.isSimilarItem(item, getKeyItem());
    }

    @Override
    public boolean isCrate(ItemStack item) {
        return ItemUtil.isSimilarItem(item, getCrateItem());
    }

    @Override
    public boolean isBuyable() {
        return ((EconomyOption)this.options.get(OptionType.ECONOMY.name())).getEnabled();
    }

    @Override
    public boolean isPreviewable() {
        return ((PreviewOption)this.options.get(OptionType.PREVIEW.name())).isEnabled();
    }

    @Override
    public int getPreviewRows() {
        // Returns a slot count, not rows: the configured rows times 9, raised to the number of
        // rewards when that is larger; e.g. 2 rows and 25 rewards give max(18, 25) = 25.
        int rows = ((PreviewOption)this.options.get(OptionType.PREVIEW.name())).getRows() * 9;
        int rewardsTotal = getRewards().size();
        if (rows < rewardsTotal) {
            rows = rewardsTotal;
        }
        return rows;
    }
}
