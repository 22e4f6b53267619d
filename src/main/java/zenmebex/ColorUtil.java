package zenmebex;

import org.bukkit.Color;

public class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Each of red, green and blue is drawn from 0 to 255.
     */
    public static Color randomColor() {
        return Color.fromRGB(RandomUtil.nextInt(256), RandomUtil.nextInt(256), RandomUtil.nextInt(256));
    }
}
