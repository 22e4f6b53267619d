/*
 * Names the kinds of crate option; the constant names are the keys of the crate option map.
 */
package zenmebex;

public enum OptionType {
    CRATE(0),
    ECONOMY(1),
    EFFECT(2),
    HOLOGRAPHIC(3),
    MESSAGE(4),
    POINTS(5),
    PREVIEW(6),
    REWARD(7),
    ;

    public static OptionType[] copyValues() {
        return values().clone();
    }

    public static OptionType fromName(String name) {
        // Enum.valueOf throws IllegalArgumentException for any name that is not an exact constant
        // name, such as lower-case "crate".
        return Enum.valueOf(OptionType.class, name);
    }

    private int id;

    OptionType(int id) {
        this.id = id;
    }
}
