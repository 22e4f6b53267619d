/*
 * Stops players from using a crate item on an item frame. A click on an item-frame entity is
 * cancelled when the main-hand item is a crate item, so the item is not put into the frame.
 */
package zenmebex;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class ItemFrameListener implements Listener {

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        CrateManager manager = CratePlugin.getInstance().getCrateManager();
        Player player = event.getPlayer();

        if (event.getRightClicked().getType() != EntityType.ITEM_FRAME)
            return;

        ItemStack itemHand = PlayerItems.getMainHandItem(player);
        if (manager.isCrateItem(itemHand)) {
            event.setCancelled(true);
        }
    }
}
