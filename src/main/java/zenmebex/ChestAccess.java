/*
 * Plays chest lid animations through a ChestAPI implementation chosen for the running server
 * version and created by reflection on first use. The instance is cached statically; a failed load
 * sets error, so loading is never retried and later calls do nothing.
 */
package zenmebex;

import com.lanlemex.nms.api.ChestAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ChestAccess {
    private static ChestAPI chestApi;
    private static boolean error = false;

    public static void setChestLocked(Location location, boolean set) {
    }

    /**
     * Opens the lid after that many ticks (0: at once).
     */
    public static void openChestLid(Location location, long ticks) {
        animateChest(location, true, ticks);
    }

    /**
     * Closes the lid that many ticks later.
     */
    public static void closeChestLid(Location location, long ticks) {
        animateChest(location, false, ticks);
    }

    private static void animateChest(final Location location, final boolean open, long ticks) {
        if (chestApi == null && !error) {
            // The running version's com.lanlemex.nms.<version>.ChestNMS, loaded by name.
            String version = VersionManager.getVersion();
            try {
                chestApi = (ChestAPI) Class.forName("com.lanlemex.nms." + version + ".ChestNMS").getConstructor().newInstance();
            } catch (Exception e) {
                // Set before logging so later calls skip both the reflective lookup and this
                // message.
                error = true;
                Messages.info("Unable to load chest animations for " + version);
            }
        }
        if (error) return;
        // Zero or negative ticks animate at once on the calling thread; larger values schedule a
        // sync task that runs on the server's main thread after that delay.
        if (ticks <= 0) {
            chestApi.animateChest(location, open);
            return;
        }
        Bukkit.getScheduler().scheduleSyncDelayedTask(CratePlugin.getInstance(), new Runnable() {
            @Override
            public void run() {
                chestApi.animateChest(location, open);
            }
        }, ticks);
    }
}
