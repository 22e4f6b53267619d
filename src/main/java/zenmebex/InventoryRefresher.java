/*
 * Keeps a roulette inventory moving. While enabled, a repeating scheduler task plays the crate's
 * dormant roulette effect at the player, rebuilds the inventory contents from the animation's
 * buildFrame for the crate, and pushes the update to the player. The task starts from the
 * constructor, and setEnabled starts or cancels it.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitTask;

public class InventoryRefresher {
    private CrateOpenAnimation roulette;
    private Inventory inventory;
    private AbstractCrate crate;
    private Player player;
    private BukkitTask task;

    private boolean enabled = true;
    private long updateTicks = 5;

    public InventoryRefresher(CrateOpenAnimation roulette, Inventory inventory, AbstractCrate crate, Player player) {
        this.roulette = roulette;
        this.inventory = inventory;
        this.crate = crate;
        this.player = player;
        enable();
    }

    private void enable() {
        if (enabled) startTask();
    }

    public void startTask() {
        // A new timer is scheduled with no delay and repeats every 2 ticks, ten times a second at
        // 20 ticks per second.
        if (!enabled) return;
        // A new timer is scheduled only when no task is held, so repeated calls do not stack
        // timers.
        if (task == null)
            task = Bukkit.getScheduler().runTaskTimer(CratePlugin.getInstance(), new Runnable() {
                @Override
                public void run() {
                    crate.getEffectOption().playTriggered(player.getLocation(), EffectPlayer.Trigger.DORMANT_ROULETTE, player);
                    inventory.setContents(roulette.buildFrame(crate));
                    player.updateInventory();
                }
            }, 0L, 2L); // time is based in ticks
    }

    public void stopTask() {
        // Clearing the handle lets a later startTask schedule a new timer.
        if (task == null) return;
        task.cancel();
        task = null;
    }

    @Override
    public void finalize() {

    }

    public void setEnabled(boolean value) {
        if (!enabled && value) {
            enabled = true;
            startTask();
        }
        if (enabled && !value) {
            stopTask();
        }
        enabled = value;
    }
}
