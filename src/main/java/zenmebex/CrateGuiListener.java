/*
 * Guards inventory clicks around crates. The open inventory's title is looked up as a crate
 * display name. A previewable, animated or timed crate GUI has every click cancelled; shift and
 * hotbar moves in a preview also close it unless the player is waiting on or rolling that crate.
 * Clicks elsewhere go through three more rules. Hotbar swaps are blocked when hotbar use is off.
 * Clicks whose slot or cursor holds a crate item or key are blocked for creative players under
 * creative control. Such clicks are also blocked in crafting-station inventories when crafting is
 * off.
 */
package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.Crate;

import org.bukkit.GameMode;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

// Cancels inventory clicks originating from crate menu inventories
public class CrateGuiListener implements Listener {
    @EventHandler(priority = EventPriority.NORMAL)
    void onInventoryClick(InventoryClickEvent event) {

        // Grab CratePlugin instance (grab here since there are multiple objects to grab)
        CratePlugin plugin = CratePlugin.getInstance();
        Inventory inventory = event.getInventory();
        InventoryType inventoryType = inventory.getType();
        ItemStack item = event.getCurrentItem();

        HumanEntity entity = event.getWhoClicked();
        Player player = null;
        if (entity instanceof Player)
            player = (Player) entity;

        // A null result means the inventory is not a crate GUI; both instanceof flags below are
        // then false, and the four branches fall through to the general rules.
        Crate crate = plugin.getCrateManager().getCrateByDisplayName(inventory.getTitle());

        // Make sure we get the right type when casting
        boolean isAnimated = crate instanceof AnimatedCrate;
        boolean isTimed = crate instanceof TimedCrate;
        AnimatedCrate animatedCrate = null;
        TimedCrate timedCrate = null;
        if (isAnimated) {
            animatedCrate = (AnimatedCrate) crate;
        }
        if (isTimed) {
            timedCrate = (TimedCrate) crate;
        }

        // Handle crate previews
        if ((crate != null) && (crate.isPreviewable())) {
            // Cancelled before the cheat checks, so no branch that follows lets an item leave a
            // preview.
            event.setCancelled(true);

            // Check for cheating
            if (event.isShiftClick() || event.getAction() == InventoryAction.HOTBAR_MOVE_AND_READD
                    || event.getAction() == InventoryAction.HOTBAR_SWAP) {
                // If in animated crate, perform checks
                if ((animatedCrate != null) && (animatedCrate.findWaitingPlayer(player) == null)) {
                    // A clicker not listed as waiting on this animated crate has the preview
                    // closed; a listed one keeps it open, but the click stays cancelled.
                    event.getWhoClicked().closeInventory();
                } else if ((timedCrate != null) && (timedCrate.findRollingPlayer(player) == null)) {
                    event.getWhoClicked().closeInventory();
                }
            }

            // If player, update inventory
            if (event.getWhoClicked() instanceof Player) {
                // Only Player clickers get the inventory update; any other HumanEntity just has
                // the click cancelled.
                PlayerItems.updateInventoryLater((Player) event.getWhoClicked());
            }

            return;
            // Handle animated crates
        } else if (animatedCrate != null) {
            // Animated and timed crate GUIs that are not previewable block every click and skip
            // all checks below.
            event.setCancelled(true);
            return;
            // Handle timed crates
        } else if (timedCrate != null) {
            event.setCancelled(true);
            return;
        }

        // Event has been handled.
        // ----------

        // Handle hotbar crafting
        if (!CratePlugin.getInstance().getCrateManager().isHotbarEnabled() &&
                event.getAction() == InventoryAction.HOTBAR_SWAP) {

            // Disallow hotbar
            event.setCancelled(true);
            // This applies in any inventory that is not a crate GUI, whether or not a crate item
            // is involved. It does not return, so the crate-item checks below still run for the
            // same click.
            PlayerItems.closeInventoryLater(player, 0L);
            if (player != null)
                Messages.send(player, "Hotbar is disabled!");
        }

        // Handle crate crafting
        ItemStack cursor = event.getCursor();
        // All four lookups null means neither the clicked slot nor the cursor holds a crate item
        // or key, so the creative and crafting rules don't apply.
        if ((plugin.getCrateManager().getCrateByCrateItem(item) == null)
                && (plugin.getCrateManager().getCrateByKey(item) == null)
                && (plugin.getCrateManager().getCrateByCrateItem(cursor) == null)
                && (plugin.getCrateManager().getCrateByKey(cursor) == null)) {
            return;
        }

        // Creative control
        if (CratePlugin.getInstance().getCrateManager().isCreativeControl()
                && player.getGameMode() == GameMode.CREATIVE) {
            // Under creative control, a creative player cannot click a crate item or key in any
            // inventory type, not only at crafting stations.
            event.setCancelled(true);
            PlayerItems.closeInventoryLater(player, 0L);

            if (player != null)
                Messages.send(player, plugin.getTranslator().translate("crafting.creative"));
            return;
        }

        // Detect crafting
        if (!CratePlugin.getInstance().getCrateManager().isCraftingEnabled()) {
            // Only these five station types are blocked; crate items in chests or the player's own
            // inventory can still be moved.
            if ((inventoryType == InventoryType.ANVIL) || (inventoryType == InventoryType.BREWING)
                    || (inventoryType == InventoryType.ENCHANTING) || (inventoryType == InventoryType.WORKBENCH)
                    || (inventoryType == InventoryType.FURNACE)) {
                event.setCancelled(true);
                PlayerItems.closeInventoryLater(player, 0L);

                // Close inventory and send message
                if (player != null) {
                    Messages.send(player, plugin.getTranslator().translate("crafting.unable"));
                }
            }
        }
    }
}
