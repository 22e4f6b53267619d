/*
 * Consumes a crate item when a player places it as a chest. If the placed block is a chest and the
 * held item maps to a ChestCrate, the crate opens at that block and the held item is removed. HIGH
 * priority runs after the LOW and NORMAL listeners, so a placement they cancelled is seen as
 * cancelled here and left alone.
 */
package zenmebex;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class ChestPlaceListener implements Listener {

    protected CratePlugin plugin;

    public ChestPlaceListener(CratePlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler (priority = EventPriority.HIGH)
    public void onBlockPlace(BlockPlaceEvent event) {
        // Make sure chest was placed
        Block block = event.getBlock();
        if (block.getType() != Material.CHEST)
            return;

        AbstractCrate crate = plugin.getCrateManager().getCrateByCrateItem(event.getItemInHand());
        if (crate == null)
            return;

        // If crate is a chest crate and its allowed, open the crate
        if ((crate instanceof ChestCrate) && !event.isCancelled()) {
            ((ChestCrate) crate).openChest(event.getPlayer(), event.getBlock());
            PlayerItems.removeHeldItem(event.getPlayer());
        }
    }
}
