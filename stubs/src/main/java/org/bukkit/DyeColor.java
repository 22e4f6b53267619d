// Stand-in for the Bukkit 1.12 API (stubs/): the sixteen dye colours with their wool data values.
package org.bukkit;

public enum DyeColor {
    WHITE(0x0), ORANGE(0x1), MAGENTA(0x2), LIGHT_BLUE(0x3), YELLOW(0x4), LIME(0x5), PINK(0x6), GRAY(0x7),
    SILVER(0x8), CYAN(0x9), PURPLE(0xA), BLUE(0xB), BROWN(0xC), GREEN(0xD), RED(0xE), BLACK(0xF);

    private final byte woolData;

    DyeColor(int woolData) {
        this.woolData = (byte) woolData;
    }

    /** The damage value of wool, stained glass and clay of this colour. */
    public byte getWoolData() {
        return woolData;
    }

    /** Null when no colour has this wool data. */
    public static DyeColor getByWoolData(byte data) {
        int i = data & 0xFF;
        return i < values().length ? values()[i] : null;
    }
}
