package zenmebex;

/**
 * Keys recognised in reward lines. Each label is the lowercase text written before ":(".
 */
public enum RewardKey {
    CMD("cmd"),
    ITEM("item"),
    CHANCE("chance"),
    DISPLAY("display"),
    BROADCAST("broadcast"),
    ONE_TIME("onetime"),
    INLINE_BROADCAST("inbroadcast"),
    ON_OPEN("onopen"),
    NO_DUPLICATE("noduplicate"),
    GLOW_DISPLAY("glowdisplay"),
    GLOW_ITEM("glowitem");

    private final String label;

    /**
     * For Enums to be used outside of this class.
     *
     * @return copy of the RewardKey values
     */
    public static RewardKey[] copyValues() {
        return RewardKey.values().clone();
    }

    /**
     * Retrieve a RewardKey from its constant name.
     * @param name Name
     * @return RewardKey retrieved from the name.
     */
    public static RewardKey valueOfName(String name) {
        // Enum.valueOf throws IllegalArgumentException for an unknown constant name.
        return RewardKey.valueOf(RewardKey.class, name);
    }

    RewardKey(String label) {
        this.label = label;
    }

    /**
     * Returns the name of the RewardKey label.
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Retrieves the RewardKey whose label matches the given string,
     * ignoring case.
     *
     * @return Reward Key, or null if none matches
     */
    public static RewardKey fromLabel(String line) {
        // Matches labels without regard to case and returns null for an unknown label.
        for (RewardKey key : copyValues())
            if (line.toLowerCase().equalsIgnoreCase(key.getLabel()))
                return key;
        return null;
    }

    /**
     * Returns true if the line contains the RewardKey sequence; otherwise false.
     *
     * @return true if contains the RewardKey sequence; otherwise false
     */
    public static boolean contains(String line) {
        for (RewardKey key : copyValues()) {
            // The match can be anywhere in the piece, so text inside a value that contains, for
            // example, "cmd:(" also starts a new entry.
            if (line.toLowerCase().contains(key.toString() + ":("))
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return label;
    }
}
