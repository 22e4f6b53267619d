package zenmebex;

import com.lanlemex.nms.api.ChestAPI;

import org.bukkit.Location;

/**
 * All state is static, so every caller shares one chestApi and one error flag.
 */
public class ChestAccess {
    private static ChestAPI chestApi;
    private static boolean error = false;

    public static void setChestLocked(Location location, boolean set) {
    }

    public static void setChestTimer(Location location, long ms) {
    }

    public static void setChestCooldown(Location location, long ms) {
    }
}
