package zenmebex;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * Reschedules itself, waiting a number of ticks that depends on how much
 * of the total length has elapsed.
 */
public class AnimationTicker extends BukkitRunnable {

    private int ticksLeft;
    private int elapsed;
    private int totalTicks;
    private int interval;

    protected AnimationTicker(int length) {
        this.ticksLeft = length;
        this.totalTicks = length;
        this.elapsed = length - ticksLeft;
        this.interval = calculateInterval();
    }

    protected AnimationTicker(int ticksLeft, int totalTicks) {
        this.ticksLeft = ticksLeft;
        this.totalTicks = totalTicks;
        this.elapsed = totalTicks - ticksLeft;
        this.interval = calculateInterval();
    }

    private int calculateInterval() {
        // time events in ticks, one tick occurs once every 1/20th of a second
        int quarter = totalTicks/4;
        // With 200 total ticks, quarter is 50. Elapsed below 50 waits 2 ticks, 51-99 waits 4,
        // 101-149 waits 6 and 151-189 waits 10. Exactly 50, 100, 150 and the last 10 ticks wait 1.
        int q1 = quarter * 1;
        int q2 = quarter * 2;
        int q3 = quarter * 3;
        int q4 = quarter * 4 - 10;

        if (elapsed < q1) return 2;
        else if (elapsed > q1 && elapsed < q2) return 4;
        else if (elapsed > q2 && elapsed < q3) return 6;
        else if (elapsed > q3 && elapsed < q4) return 10;

        return 1;
    }

    @Override
    public void run() {
        // Each run schedules a fresh ticker with ticksLeft reduced by the current interval. It
        // stops once elapsed reaches totalTicks.
        if (elapsed >= totalTicks) return;
        AnimationTicker ticker = new AnimationTicker(ticksLeft - interval, totalTicks);
        ticker.runTaskLater(CratePlugin.getInstance(), interval);
    }
}
