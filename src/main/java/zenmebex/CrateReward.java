/*
 * Builds one crate reward from a single configuration line. A RewardParser splits the line into
 * groups of values by key, and loadProperties passes each group to the matching setter for
 * commands, chance, display item, items, messages, flags or permissions. The crate, total weight,
 * range and roll count are set from outside. formatItems then turns chance and totalWeight into a
 * percentage, written into the names and lore of the display item and the reward items. getItems,
 * getCommands and getDisplayItem supply fallbacks, so callers get an empty list or a placeholder
 * item instead of null.
 */
package zenmebex;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CrateReward {

    // Variables
    private ItemStack displayItem;
    /**
     * Null until an ITEM key is loaded; entries that fail to parse are left out.
     */
    private List<ItemStack> items;
    private List<String> commands;
    private List<String> permissions;
    private AbstractCrate crate;
    /**
     * Each message type holds one text, taken from the first value of its key.
     */
    private Map<MessageType, String> messages = new HashMap<MessageType, String>();
    /**
     * Only true is ever stored, so the flag checks below test whether a key is present.
     */
    private Map<FlagType, Boolean> flags = new HashMap<FlagType, Boolean>();
    /**
     * Raw weight from the CHANCE key; stays 0 when the key is missing or its value does not parse.
     */
    private double chance;
    /**
     * formatItems divides chance by this, so while it is still 0 the percentage comes out as
     * Infinity, or NaN when chance is also 0.
     */
    private double totalWeight;
    private double rangeStart;
    private double rangeEnd;
    private int rollCount;
    private RewardParser parser;

    // Constructor
    public CrateReward(String line) {
        // Properties load during construction. The parser is kept because getDisplayItem and
        // setItems quote its trimmed raw line.
        this.parser = new RewardParser(line);
        loadProperties(parser.parseProperties());
    }

    @Override
    public String toString() {
        // Goes through the getters, so a reward without items or commands prints empty brackets
        // instead of failing on null.
        return "Items: " + getItems().toString() + ", Commands: " + getCommands().toString();
    }

    /**
     * True when the player holds any one of the listed permissions; with no permission list the
     * result is false.
     */
    public boolean hasPermission(Player player) {
        if (permissions == null || permissions.equals(""))
            return false;
        for (String permission : permissions) {
            if (player.hasPermission(permission))
               return true;
        }
        return false;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public AbstractCrate getCrate() {
        return crate;
    }

    public void setCrate(AbstractCrate crate) {
        this.crate = crate;
    }

    public void formatItems() {
        // The display item follows the display glow flag and each reward item follows the item
        // glow flag; a null display item is skipped inside applyChanceFormat.
        applyChanceFormat(displayItem, hasGlowDisplay());
        if (items == null)
            return;
        for (ItemStack item : items) {
            applyChanceFormat(item, hasGlowItem());
        }
    }

    /**
     * Sets the item format for an item.
     *
     * @param item             ItemStack to receive changes
     * @param applyEnchantment Boolean if the enchant should be applied
     */
    public void applyChanceFormat(ItemStack item, boolean applyEnchantment) {
        if (item == null)
            return;

        // The enchantment is added before the name check below, so an item without a display name
        // still glows but keeps its text.
        if (applyEnchantment)
            item.addEnchantment(CustomEnchants.getGlowEnchant(), 1);

        // The pattern comes from display.chanceFormat and defaults to "#", which prints whole
        // numbers.
        String configFormat = CratePlugin.getInstance().getConfigFile().getConfig().getString("display.chanceFormat", "#");
        String displayName = ItemUtil.getItemName(item);

        if (displayName == null)
            return;

        List<String> lore = ItemUtil.getItemLore(item);

        // Calculates the chance percent based on item weights
        double percent = (chance / totalWeight) * 100;

        // Formats percent
        DecimalFormat decimalFormat = new DecimalFormat(configFormat);
        // Chance 5 with total weight 20 gives 25, shown as "25%". Chance 1 with weight 3 gives
        // 33.33…, shown as "33%" with "#" or "33.33%" with "#.##".
        String formatedChance = decimalFormat.format(percent);

        // Apply percent format to item display name
        formatedChance += "%";
        displayName = MessageUtils.replaceColored(displayName, "%chance%", formatedChance);

        // Apply percent format to item hover description
        for (int i = 0; i < lore.size(); i++) {
            String line = lore.get(i);
            line = MessageUtils.replaceColored(line, "%chance%", formatedChance);
            lore.set(i, line);
        }

        // Name and lore are only written back here; until then the item keeps its old text.
        ItemUtil.withName(item, displayName);
        ItemUtil.withLore(item, lore);

    }

    /**
     * Load the properties and fills out the instance fields.
     *
     * @param properties parsed reward properties
     */
    public void loadProperties(Map<RewardKey, List<String>> properties) {
        // HashMap iteration has no fixed key order, so DISPLAY may be handled before ITEM. For
        // that reason getDisplayItem repeats the fallback to the first item.
        for (Map.Entry<RewardKey, List<String>> entry : properties.entrySet()) {
            RewardKey key = entry.getKey();

            // In case the key is null for some reason
            if (key == null)
                continue;

            // Holds every value given for this key in the line; keys that take a single value use
            // only the first.
            List<String> value = entry.getValue();

            switch (key) {
                case CMD:
                    setCommands(value);
                    break;
                case CHANCE:
                    setChance(value.get(0));
                    break;
                case DISPLAY:
                    setDisplayItem(value.get(0));
                    break;
                case ITEM:
                    setItems(value);
                    break;
                case BROADCAST:
                    putMessage(key, value);
                    break;
                case INLINE_BROADCAST:
                    putMessage(key, value);
                    break;
                case ON_OPEN:
                    putMessage(key, value);
                    break;
                case NO_DUPLICATE:
                    setFlag(key);
                    break;
                case ONE_TIME:
                    // The one-time values become the permission list. setFlag has no case for
                    // ONE_TIME, so no flag is recorded for it.
                    setPermissions(value);
                    setFlag(key);
                    break;
                case GLOW_DISPLAY:
                    setFlag(key);
                    break;
                case GLOW_ITEM:
                    setFlag(key);
                    break;
                default:
                    break;
            }
        }
    }

    public RewardParser getParser() {
        return parser;
    }

    public void setParser(RewardParser rewardParser) {
        parser = rewardParser;
    }

    public int getRollCount() {
        return rollCount;
    }

    public void setRollCount(int rollCount) {
        this.rollCount = rollCount;
    }

    public double getChance() {
        return chance;
    }

    /**
     * A value that does not parse is reported and leaves the previous chance in place, which is 0
     * on a new reward.
     */
    public void setChance(String value) {
        try {
            this.chance = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            Messages.info("The following is not a number: " + value);
        }
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public double getRangeStart() {
        return rangeStart;
    }

    public void setRangeStart(double rangeStart) {
        this.rangeStart = rangeStart;
    }

    public double getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(double rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    /**
     * Resolves lazily to the stored display item, else the first reward item, else a red wool
     * error item quoting the start of the line. The choice is cached in displayItem, so later
     * calls return the same object.
     */
    public ItemStack getDisplayItem() {
        if (displayItem == null && getFirstItem() != null)
            displayItem = getFirstItem();

        if (displayItem == null) {

            int length = getParser().rawLine.length();
            int maxLength = 35;
            // The quoted text is capped at 35 characters. A 50-character line shows 35 characters,
            // and a 20-character line shows all 20.
            int shownLength = (length > maxLength) ? maxLength : length;

            // Creates an error item to display back to the player
            displayItem = new ItemBuilder(Material.WOOL)
                    .setWoolColor(DyeColor.RED)
                    .setDisplayName("%red%Invalid Display Item")
                    .setLore("&7Line: &r" + getParser().rawLine.substring(0, shownLength))
                    .build();
        }

        return displayItem;
    }

    /**
     * If the line does not parse, the first reward item is used instead; when ITEM is not loaded
     * yet this stays null until getDisplayItem fills it.
     */
    public void setDisplayItem(String line) {
        displayItem = ItemParser.parseItem(line);
        if (displayItem == null)
            displayItem = getFirstItem();
    }

    /**
     * Null both when no items were loaded and when every item entry failed to parse.
     */
    public ItemStack getFirstItem() {
        if (items == null)
            return null;

        if (items.size() > 0)
            return items.get(0);

        return null;
    }

    /**
     * A missing list yields a new empty list, so adding to the result does not change the reward.
     */
    public List<ItemStack> getItems() {
        if (items == null)
            return new ArrayList<>();

        return items;
    }

    /**
     * A bad entry is logged with the whole raw line and skipped. If every entry fails, the reward
     * holds an empty list and getFirstItem returns null.
     */
    public void setItems(List<String> entries) {
        List<ItemStack> items = new ArrayList<>();
        for (String entry : entries) {
            ItemStack item = ItemParser.parseItem(entry);
            if (item == null)
                Messages.info("%prefix%%red%Error in Line: " + getParser().rawLine);
            else
                items.add(item);
        }
        this.items = items;
    }

    public List<String> getCommands() {
        if (commands == null)
            return new ArrayList<>();
        return commands;
    }

    public void setCommands(List<String> commands) {
        this.commands = commands;
    }

    /**
     * Message kinds a reward can carry; each label matches the RewardKey label of the key that
     * fills it.
     */
    public enum MessageType {
        BROADCAST("broadcast"),
        INLINE_BROADCAST("inbroadcast"),
        OPEN_MESSAGE("onopen")
        ;

        String key;

        /**
         * For Enums to be used outside of this class.
         *
         * @return copy of the MessageType values
         */
        public static MessageType[] getValues() {
            return MessageType.values().clone();
        }

        /**
         * Retrieve a MessageType from its constant name.
         * @param label Name
         * @return MessageType retrieved from the name.
         */
        public static MessageType fromName(String label) {
            // Enum.valueOf looks up the constant name, such as OPEN_MESSAGE, not the lowercase
            // key. For an unknown name it throws IllegalArgumentException and never returns null.
            return MessageType.valueOf(MessageType.class, label);
        }

        MessageType(String key) {
            this.key = key;
        }

        public boolean has(String line) {
            return (fromName(line) != null);
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Only the duplicate and glow keys map to flags; every other key, ONE_TIME included, leaves
     * the map unchanged.
     */
    public void setFlag(RewardKey key) {
        switch (key) {
            case NO_DUPLICATE:
                flags.put(FlagType.NO_DUPLICATE, true);
                break;
            case GLOW_DISPLAY:
                flags.put(FlagType.GLOW_DISPLAY, true);
                break;
            case GLOW_ITEM:
                flags.put(FlagType.GLOW_ITEM, true);
                break;
            default:
                break;
        }
    }

    public Map<FlagType, Boolean> getFlags() {
        return flags;
    }

    /**
     * Flags a reward can carry; each label matches the RewardKey label that sets it.
     */
    public enum FlagType {
        NO_DUPLICATE("noduplicate"),
        GLOW_DISPLAY("glowdisplay"),
        GLOW_ITEM("glowitem")
        ;

        String key;

        /**
         * For Enums to be used outside of this class.
         *
         * @return copy of the FlagType values
         */
        public static FlagType[] getValues() {
            return FlagType.values().clone();
        }

        /**
         * Retrieve a FlagType from its constant name.
         * @param label Name
         * @return FlagType retrieved from the name.
         */
        public static FlagType fromName(String label) {
            return FlagType.valueOf(FlagType.class, label);
        }

        FlagType(String key) {
            this.key = key;
        }

        public boolean has(String line) {
            return (fromName(line) != null);
        }

        public String getKey() {
            return key;
        }
    }

    public boolean hasGlowItem() {
        return (getFlags().get(FlagType.GLOW_ITEM) != null);
    }

    public boolean hasGlowDisplay() {
        return (getFlags().get(FlagType.GLOW_DISPLAY) != null);
    }

    public boolean hasNoDuplicate() {
        return (getFlags().get(FlagType.NO_DUPLICATE) != null);
    }

    /**
     * Returns the live map, so changes through it show up in the message getters below.
     */
    public Map<MessageType, String> getMessages() {
        return messages;
    }

    /**
     * Null when the line had no onopen key.
     */
    public String getOpenMessage() {
        return messages.get(MessageType.OPEN_MESSAGE);
    }

    public String getBroadcastMessage() {
        return messages.get(MessageType.BROADCAST);
    }

    public String getInlineBroadcast() {
        return messages.get(MessageType.INLINE_BROADCAST);
    }

    /**
     * Only the first value of a repeated message key is kept, and ON_OPEN is stored under
     * OPEN_MESSAGE.
     */
    public void putMessage(RewardKey key, List<String> value) {
        switch (key) {
            case INLINE_BROADCAST:
                messages.put(MessageType.INLINE_BROADCAST, value.get(0));
                break;
            case BROADCAST:
                messages.put(MessageType.BROADCAST, value.get(0));
                break;
            case ON_OPEN:
                messages.put(MessageType.OPEN_MESSAGE, value.get(0));
                break;
            default:
                break;
        }
    }
}
