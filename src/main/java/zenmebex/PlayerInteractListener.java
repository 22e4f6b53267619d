/*
 * Routes main-hand player interactions to crates. Holding an InstantCrate item opens it at once on
 * any interaction. Otherwise, a non-physical click on a block looks up the crate of the held key
 * and the first crate registered at that block. When either is a StandardCrate, the click goes to
 * CrateManager.handleInteract, and the event is cancelled if that call returns true.
 */
package zenmebex;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractListener implements Listener {

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerInteract(PlayerInteractEvent event) {
        CratePlugin plugin = CratePlugin.getInstance();

        // A null hand passes the filter; only a non-null hand other than HAND returns, so the
        // off-hand copy of an interaction is dropped.
        Object hand = PlayerItems.getHand(event);
        // Filter main hand events
        if (hand != null && hand != EquipmentSlot.HAND)
            return;

        CrateManager manager = plugin.getCrateManager();
        Player player = event.getPlayer();

        ItemStack key = player.getItemInHand();
        AbstractCrate crateItem = manager.getCrateByCrateItem(key);

        // Checked before the block lookup, so an instant crate opens even on air clicks and
        // PHYSICAL actions.
        if (crateItem != null && crateItem instanceof InstantCrate) {
            // Open crate immediately
            manager.openCrate((InstantCrate) crateItem, player);
            event.setCancelled(true);
            return;
        }

        Block block = event.getClickedBlock();
        // Air clicks have no block. PHYSICAL actions, such as stepping on a pressure plate, never
        // reach the crate lookups.
        if (block == null || event.getAction() == Action.PHYSICAL)
            return;
        Location location = block.getLocation();

        // Get crates
        AbstractCrate crateKey = manager.getCrateByKey(key);
        AbstractCrate crateBlock = manager.getLocationRegistry().getFirstCrateAt(location);

        // No crates
        if (crateKey == null && crateBlock == null)
            return;

        // StandardCrate not found; no support for anything else!
        if (!(crateKey instanceof StandardCrate) && !(crateBlock instanceof StandardCrate))
            return;

        // Pass the interaction off; a key of another crate type counts as no key
        if (manager.handleInteract(crateKey instanceof StandardCrate ? (StandardCrate) crateKey : null, crateBlock, player, event.getAction(), location)) {
            event.setCancelled(true);
        }
    }
}
