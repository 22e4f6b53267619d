/*
 * Drives a roulette inventory animation: a repeating scheduler task rebuilds the inventory from
 * CsgoAnimation's glass frame and pushes it to the player. The constructor starts it at once,
 * since enabled begins true. stop cancels the task so that start can schedule a new one.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitTask;

public class RouletteAnimation
{
    private CsgoAnimation itemProvider;
    private Inventory inventory;
    private AbstractCrate crate;

    private Player player;
    private BukkitTask task;
    private boolean enabled = true;

    /**
     * In ticks: the first frame comes 3 ticks after start, and each next one 2 ticks later.
     */
    private long period = 2;
    private long delay = 3;

    public RouletteAnimation(final CsgoAnimation itemProvider, final Inventory inventory, final AbstractCrate crate, final Player player)
    {
        this.itemProvider = itemProvider;
        this.inventory = inventory;
        this.crate = crate;
        this.player = player;

        enable();
    }

    private void enable()
    {
        if (enabled)
        {
            start();
        }
    }

    public void start()
    {
        if (!enabled)
        {
            return;
        }

        // A new timer is scheduled when there is no task or the scheduler reports the stored one
        // as not currently running.
        if (task == null || !Bukkit.getScheduler().isCurrentlyRunning(task.getTaskId()))
        {
            task = Bukkit.getScheduler().runTaskTimer(CratePlugin.getInstance(), new Runnable()
            {
                @Override
                public void run()
                {
                    tick();
                }
            }, delay, period);
        }

        // Runs on every start call that passes the enabled check, playing the ON_ROULETTE_END
        // effects at the player's position.
        crate.getEffectOption().playTriggered(player.getLocation(), EffectPlayer.Trigger.ON_ROULETTE_END, player);
    }

    private void tick()
    {
        inventory.setContents(itemProvider.buildGlassFrame(crate, inventory, false, player));
        player.updateInventory();
    }

    public void stop()
    {
        if (task == null)
        {
            return;
        }

        task.cancel();
        task = null;
    }

    @Override
    public void finalize()
    {
    }

    public void setEnabled(final boolean flag)
    {
        if (!enabled && flag)
        {
            start();
        }
        if (enabled && !flag)
        {
            stop();
        }
        enabled = flag;
    }
}
