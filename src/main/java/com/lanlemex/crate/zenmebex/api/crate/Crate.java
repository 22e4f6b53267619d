package com.lanlemex.crate.zenmebex.api.crate;

import java.util.List;

import org.bukkit.inventory.ItemStack;

import zenmebex.Animation;
import zenmebex.CrateReward;

/**
 * A crate as other parts of the plugin and other plugins see it: its names, items, cost, rewards
 * and preview settings.
 */
public interface Crate {

    boolean requiresKey();

    String getCrateName();

    /**
     * The name and the type together, e.g. "vote:KEYCRATE".
     */
    String getUUID();

    String getDisplayName();

    ItemStack getDisplayItem();

    CrateType getType();

    ItemStack getCrateItem();

    ItemStack getKeyItem();

    double getCost();

    Animation getAnimation();

    List<CrateReward> getRewards();

    int getRewardSize();

    int getMinimumRewards();

    int getMaximumRewards();

    /**
     * The sum of all reward chances. Also writes each reward's weight range.
     */
    double getGrossChance();

    void setDisplayName(String name);

    void setDisplayItem(ItemStack item);

    void setCrateItem(ItemStack item);

    void setKeyItem(ItemStack item);

    void setRequiresKey(boolean requiresKey);

    boolean isKey(ItemStack item);

    boolean isCrate(ItemStack item);

    boolean isBuyable();

    boolean isPreviewable();

    /**
     * The number of preview slots: the configured rows times nine, at least one slot per reward.
     */
    int getPreviewRows();
}
