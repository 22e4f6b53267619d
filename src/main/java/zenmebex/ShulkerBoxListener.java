package zenmebex;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;

/**
 * Keeps crate items out of shulker boxes.
 */
public class ShulkerBoxListener implements Listener {

    /**
     * Catches automated transfers into shulker boxes, such as from hoppers, which don't raise
     * click events.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onInventoryMove(InventoryMoveItemEvent event) {
        // Filter by inventory type
        if(event.getDestination().getType() != InventoryType.SHULKER_BOX)
            return;

        // Disallow crate items from being moved into a shulker box
        if (CratePlugin.getInstance().getCrateManager().isCrateItem(event.getItem())) {
            event.setCancelled(true);
        }
    }

    /**
     * LOW priority so the cancel is in place before NORMAL handlers see the click.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onShulkerClick(InventoryClickEvent event) {
        CrateManager manager = CratePlugin.getInstance().getCrateManager();
        HumanEntity entity = event.getWhoClicked();
        Player player = null;
        if (entity instanceof Player)
            player = (Player) entity;

        // Make sure it's a shulker box
        if (event.getInventory().getType() != InventoryType.SHULKER_BOX)
            return;

        // Disallow number keys from swapping out shulker boxes and crate keys
        if (event.getClick() == ClickType.NUMBER_KEY) {
            event.setCancelled(true);
            if (player != null) {
                PlayerItems.closeInventoryLater(player, 0L);
                Messages.send(player, CratePlugin.getInstance().getTranslator().translate("crafting.shulker"));
            }
        }

        // Make sure it's a crate item, in the clicked slot or on the cursor
        if (!manager.isCrateItem(event.getCurrentItem()) && !manager.isCrateItem(event.getCursor()))
            return;

        event.setCancelled(true);
        if (player != null) {
            PlayerItems.closeInventoryLater(player, 0L);
            Messages.send(player, CratePlugin.getInstance().getTranslator().translate("crafting.shulker"));
        }
    }
}
