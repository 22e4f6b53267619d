// Stand-in for the Bukkit 1.12 API (stubs/): the sixteen dye colours with their wool and dye data values.
package org.bukkit;

public enum DyeColor {
    WHITE(0x0, 0xF, 0xF9FFFE), ORANGE(0x1, 0xE, 0xF9801D), MAGENTA(0x2, 0xD, 0xC74EBD),
    LIGHT_BLUE(0x3, 0xC, 0x3AB3DA), YELLOW(0x4, 0xB, 0xFED83D), LIME(0x5, 0xA, 0x80C71F),
    PINK(0x6, 0x9, 0xF38BAA), GRAY(0x7, 0x8, 0x474F52), SILVER(0x8, 0x7, 0x9D9D97), CYAN(0x9, 0x6, 0x169C9C),
    PURPLE(0xA, 0x5, 0x8932B8), BLUE(0xB, 0x4, 0x3C44AA), BROWN(0xC, 0x3, 0x835432), GREEN(0xD, 0x2, 0x5E7C16),
    RED(0xE, 0x1, 0xB02E26), BLACK(0xF, 0x0, 0x1D1D21);

    private final byte woolData;
    private final byte dyeData;
    private final Color color;

    DyeColor(int woolData, int dyeData, int rgb) {
        this.woolData = (byte) woolData;
        this.dyeData = (byte) dyeData;
        this.color = Color.fromRGB(rgb);
    }

    /** The damage value of wool, stained glass and clay of this colour. */
    public byte getWoolData() {
        return woolData;
    }

    /** The damage value of the dye (INK_SACK) of this colour. */
    public byte getDyeData() {
        return dyeData;
    }

    public Color getColor() {
        return color;
    }

    /** Null when no colour has this wool data. */
    public static DyeColor getByWoolData(byte data) {
        int i = data & 0xFF;
        return i < values().length ? values()[i] : null;
    }
}
