/*
 * Collects a crate's settings through chained setters and turns them into a crate in build. build
 * picks the concrete AbstractCrate subclass from the crate type. It then stores each of the eight
 * options under its OptionType and copies the display name and display item. The crate type must
 * be set before build, and any setting left unset is passed on as null.
 */
package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.CrateType;

import org.bukkit.inventory.ItemStack;

public class CrateBuilder {

    String name;
    String displayName;
    ItemStack displayItem;
    CrateType crateType;
    EconomyOption economyOption;
    MessageRule messageOption;
    HolographicOption holographicOption;
    ItemOption crateOption;
    RewardTable rewardOption;
    EffectPlayer effectOption;
    PreviewOption previewOption;
    Price pointsOption;

    AbstractCrate crate;

    public CrateBuilder(String id) {
        this.name = id;
    }

    public CrateBuilder setCrateType(CrateType crateType) {
        this.crateType = crateType;
        return this;
    }

    public CrateBuilder setDisplayItem(ItemStack item) {
        this.displayItem = item;
        return this;
    }

    public CrateBuilder setDisplayName(String displayName) {
        // A null or empty display name falls back to the builder's id; e.g. id "vote" with ""
        // gives "vote". If this setter is never called, the display name stays null.
        if (displayName == null || displayName.equals("")) {
            displayName = name;
        }
        this.displayName = displayName;
        return this;
    }

    public CrateBuilder setEconomyOption(EconomyOption option) {
        this.economyOption = option;
        return this;
    }

    public CrateBuilder setMessageOption(MessageRule option) {
        this.messageOption = option;
        return this;
    }

    public CrateBuilder setCrateOption(ItemOption option) {
        this.crateOption = option;
        return this;
    }

    public CrateBuilder setRewardOption(RewardTable option) {
        this.rewardOption = option;
        return this;
    }

    public CrateBuilder setHolographicOption(HolographicOption option) {
        this.holographicOption = option;
        return this;
    }

    public CrateBuilder setEffectOption(EffectPlayer option) {
        this.effectOption = option;
        return this;
    }

    public CrateBuilder setPreviewOption(PreviewOption option) {
        this.previewOption = option;
        return this;
    }

    public CrateBuilder setPointsOption(Price option) {
        this.pointsOption = option;
        return this;
    }

    public AbstractCrate build() {
        AbstractCrate crate;
        // Switching on a null crateType throws NullPointerException, so setCrateType must be
        // called before build.
        switch (crateType) {
            // The type-to-class mapping does not follow the names: KEYCRATE builds StandardCrate.
            // The set and remove commands and giveCrateOrKeys test for StandardCrate.
            case MYSTERYCRATE:
                crate = new InstantCrate(name, crateType);
                break;
            case KEYCRATE:
                crate = new StandardCrate(name, crateType);
                break;
            case MENUCRATE:
                crate = new KeyCrate(name, crateType);
                break;
            case ROULETTEKEYCRATE:
                crate = new TimedCrate(name, crateType);
                break;
            case CSGOKEYCRATE:
                crate = new AnimatedCrate(name, crateType);
                break;
            case SUPPLYCRATE:
                crate = new ChestCrate(name, crateType);
                break;
            default:
                // Any type outside the six cases is logged as severe and build returns null, so
                // callers must check the result.
                Messages.severe(String.format("The crate, %s, does not have a valid crate type: %s.", name, crateType.name()));
                return null;
        }

        // Each option is stored even when null. BaseCrate's getters cast these values and call
        // into them, so an unset option fails at first use, not here.
        crate.putOption(OptionType.ECONOMY, economyOption);
        crate.putOption(OptionType.MESSAGE, messageOption);
        crate.putOption(OptionType.CRATE, crateOption);
        crate.putOption(OptionType.REWARD, rewardOption);
        crate.putOption(OptionType.HOLOGRAPHIC, holographicOption);
        crate.putOption(OptionType.EFFECT, effectOption);
        crate.putOption(OptionType.PREVIEW, previewOption);
        crate.putOption(OptionType.POINTS, pointsOption);

        crate.setDisplayName(displayName);
        crate.setDisplayItem(displayItem);

        return crate;
    }
}
