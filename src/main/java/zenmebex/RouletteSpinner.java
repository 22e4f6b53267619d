/*
 * On each timer run the period is added to the elapsed ticks, and the ticks left of the
 * CsgoAnimation length go to tick. tick recolors the border, then either holds the row during a
 * pause or shifts it one step, and once under 60 ticks remain it starts a pause after each shift.
 * The constructor starts the timer, and setEnabled(false) cancels it.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

/**
 * Drives the roulette frames on a timer every 2 ticks until disabled, slowing down near the end.
 */
public class RouletteSpinner {

    /**
     * pauseStep is how many runs the next pause skips; pauseCounter counts them down while pausing
     * is set.
     */
    int pauseStep = 1;
    int pauseCounter = 0;

    boolean pausing = false;

    private CsgoAnimation animation;

    private Inventory inventory;
    private AbstractCrate crate;
    private Player player;

    private BukkitTask task;


    private boolean enabled = true;

    private long period = 2L;
    /**
     * Zero initial delay, so the first run comes on the next tick.
     */
    private long delay = 0L;
    private long totalTicks;
    private long elapsedTicks;
    private boolean firstPhase;

    public RouletteSpinner(CsgoAnimation animation, Inventory inventory, AbstractCrate crate, Player player) {
        this.animation = animation;
        this.totalTicks = this.animation.getLength();
        this.elapsedTicks = 0L;
        this.firstPhase = true;
        this.inventory = inventory;
        this.crate = crate;
        this.player = player;
        enable();
    }

    private void enable() {
        if(enabled) {
            start();
        }
    }

    public void start() {
        if (!enabled)
            return;

        if (task == null || !Bukkit.getScheduler().isCurrentlyRunning(task.getTaskId())) {
            task = Bukkit.getScheduler().runTaskTimer(CratePlugin.getInstance(), new Runnable() {

                @Override
                public void run() {
                    elapsedTicks += period; // Increment by timer's period.
                    long remainingTicks = totalTicks - elapsedTicks;
                    tick(remainingTicks);
                }
            }, delay, period);
        }
    }

    private void tick(long remainingTicks) {

        ItemStack[] contents;

        // The border is redrawn even on paused runs, so its colors keep changing while the row
        // holds still.
        contents = animation.buildBorderFrame(crate, inventory, player);
        inventory.setContents(contents);

        if (pausing) {
            // A pause skips pauseStep runs: with pauseStep 2 the counter goes 2 to 1 (skip), 1 to
            // 0 (skip), then 0 ends the pause and the row moves.
            if (pauseCounter < 1) {
                pausing = false;
            }
            pauseCounter--;
            if (pausing)
                return;
        }

        // Build show once finished frame
        if (remainingTicks < 16 && firstPhase) {
            // Only once, on the first shifting run with under 16 ticks left, the player's pending
            // reward is shifted in at slot 10, and the random frame below moves it on.
            crate.getEffectOption().playTriggered(player.getLocation(), EffectPlayer.Trigger.DORMANT_ROULETTE, player);
            contents = animation.buildSpinFrame(crate, inventory, false, player);
            inventory.setContents(contents);
            firstPhase = false;
        }

        // Build show frame
        crate.getEffectOption().playTriggered(player.getLocation(), EffectPlayer.Trigger.DORMANT_ROULETTE, player);
        contents = animation.buildSpinFrame(crate, inventory, true, player);
        inventory.setContents(contents);

        player.updateInventory();

        // With a length of 80 the first pause follows the frame at 58 remaining, and each frame
        // drawn while 26 to 39 ticks remain adds one to pauseStep, making later pauses longer.
        if (remainingTicks < 60 && !pausing) {
            if (remainingTicks < 40 && remainingTicks > 25) {
                pauseStep++;
            }
            pauseCounter = pauseStep;
            pausing = true;
        }
    }

    public void stop() {
        if (task == null)
            return;
        task.cancel();
        task = null;
    }

    @Override
    public void finalize() {
    }

    public void setEnabled(boolean bool) {
        if (!enabled && bool) {
            start();
        }
        if (enabled && !bool) {
            // Going from enabled to disabled cancels the timer; CsgoAnimation does this when its
            // delay ends.
            stop();
        }
        enabled = bool;
    }
}
