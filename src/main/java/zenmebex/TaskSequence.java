package zenmebex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

/**
 * Steps added with then run in that order, together, as one task on the server's main thread
 * after execute.
 */
public class TaskSequence {

    private final List<TaskRunnable> steps = new ArrayList<>();

    private TaskSequence() {
    }

    public static TaskSequence create() {
        return new TaskSequence();
    }

    public TaskSequence then(TaskRunnable step) {
        steps.add(step);
        return this;
    }

    /**
     * Schedules the steps for the next tick, so a sequence started from any thread runs on the main
     * thread.
     */
    public void execute() {
        final List<TaskRunnable> toRun = new ArrayList<>(steps);
        Bukkit.getScheduler().scheduleSyncDelayedTask(CratePlugin.getInstance(), new Runnable() {
            @Override
            public void run() {
                for (TaskRunnable step : toRun) {
                    step.run();
                }
            }
        }, 0L);
    }

    /**
     * One step of a sequence.
     */
    public abstract static class TaskRunnable {

        protected abstract void run();
    }
}
