package zenmebex;

/**
 * Inventory sizes in whole rows of nine slots, from one row to the six a chest menu can hold.
 */
public enum MenuSize {

    ONE_LINE(9),
    TWO_LINE(18),
    THREE_LINE(27),
    FOUR_LINE(36),
    FIVE_LINE(45),
    SIX_LINE(54);

    private final int size;

    MenuSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    /**
     * Rounds up to a whole row: 10 slots give TWO_LINE. More than 54 slots give SIX_LINE.
     */
    public static MenuSize fromSlots(int slots) {
        for (MenuSize menuSize : values()) {
            if (slots <= menuSize.size) {
                return menuSize;
            }
        }
        return SIX_LINE;
    }
}
