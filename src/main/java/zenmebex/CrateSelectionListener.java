/*
 * Drives the crate selection menu, an inventory recognised by its title matching the configured
 * menu's display name. Slot 0 stores the currently selected key crate's item. Clicking a crate
 * item below the first row copies it into slot 0 and refills slots 3 to 5 with the menu's three
 * option items, their names and lore filled with placeholders for that crate and player. Clicking
 * slot 4 then opens the selected crate with a key and closes the menu. Every click in the menu is
 * cancelled.
 */
package zenmebex;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CrateSelectionListener implements Listener {
    private CratePlugin plugin;

    public CrateSelectionListener(CratePlugin cratePlugin) {
        plugin = cratePlugin;
    }

    /**
     * MONITOR runs after every other priority on the same click.
     */
    @EventHandler (priority = EventPriority.MONITOR)
    void onInventoryClick(InventoryClickEvent event) {
        // Both titles are checked for null before equals is called below; either being null means
        // the click is not in the menu.
        if ((event.getInventory().getTitle() == null)
                || (plugin.getCrateManager().getMenu().getDisplayName() == null)) {
            return;
        }
        if (event.getInventory().getTitle().equals(plugin.getCrateManager().getMenu().getDisplayName())) {
            event.setCancelled(true);

            Player player = (Player) event.getWhoClicked();
            int rawSlot = event.getRawSlot();
            Inventory inventory = event.getInventory();
            // Read before the click is handled; null here means nothing has been selected yet.
            AbstractCrate selectedCrate = plugin.getCrateManager().getCrateByCrateItem(inventory.getItem(0));

            // Clicked top half of inventory?
            if ((rawSlot < 0) || (rawSlot >= 54) || (event.getCurrentItem().getType() == Material.AIR)) {
                return;
            }

            // Did the player click an item?
            if (isSelectionClick(event)) {
                // Did they click the crate selection menu, or a crate select button?
                if (rawSlot < 9) {
                    // Crate selection
                    switch(rawSlot) {
                        // Slot 4 holds the secondary option item placed by setOptionItems.
                        // Clicking it opens the crate stored in slot 0 and closes the menu.
                        case 4:
                            ((KeyCrate) selectedCrate).openWithKey(player);
                            player.closeInventory();
                            break;
                    }
                } else {
                    // Crate select button
                    // Set crate and set items
                    selectedCrate = plugin.getCrateManager().getCrateByCrateItem(event.getCurrentItem());
                    // Any other item leaves the selection as it is.
                    if (!(selectedCrate instanceof KeyCrate))
                        return;
                    // The clicked crate item itself becomes the selection marker in slot 0, which
                    // later clicks and isSelectionClick read back.
                    inventory.setItem(0, event.getCurrentItem());
                    setOptionItems(selectedCrate, player, inventory);
                }
            // Failed to find crate, tell the player they need to select a crate.
            } else {
                // Reached when neither the clicked item nor slot 0 holds a key crate item.
                Messages.send(player, plugin.getTranslator().translate("crate.player.noselection"));
                player.closeInventory();
            }
        }
    }

    /**
     * Builds from ItemUtil.cloneItem results rather than the menu's own items, then places
     * primary, secondary and tertiary at slots 3, 4 and 5. Returns the same inventory it was
     * given.
     */
    private Inventory setOptionItems(AbstractCrate crate, Player player, Inventory inventory) {
        ItemStack newTop = applyPlaceholders(crate, player, ItemUtil.cloneItem(plugin.getCrateManager().getMenu().getPrimaryItem()));
        ItemStack newMid = applyPlaceholders(crate, player, ItemUtil.cloneItem(plugin.getCrateManager().getMenu().getSecondaryItem()));
        ItemStack newBot = applyPlaceholders(crate, player, ItemUtil.cloneItem(plugin.getCrateManager().getMenu().getTertiaryItem()));
        inventory.setItem(3, newTop);
        inventory.setItem(4, newMid);
        inventory.setItem(5, newBot);

        return inventory;
    }

    /**
     * getItemMeta hands back a copy, so setItemMeta is needed to write the edited name and lore
     * back onto the item.
     */
    private ItemStack applyPlaceholders(AbstractCrate crate, Player player, ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(MessageUtils.applyPlaceholders(meta.getDisplayName(), player, crate));
        meta.setLore(MessageUtils.applyPlaceholdersToList(meta.getLore(), player, crate));
        item.setItemMeta(meta);

        return item;
    }

    /**
     * True when the clicked item or slot 0 is a key crate item, so once a crate is selected,
     * clicks on non-crate option items also count.
     */
    private boolean isSelectionClick(InventoryClickEvent event) {
        // Check if the clicked item is a crate
        boolean clickedIsCrate = plugin.getCrateManager().getCrateByCrateItem(event.getCurrentItem()) instanceof KeyCrate;

        // Check if a crate has already been clicked & not changed
        boolean invIsCrate = plugin.getCrateManager().getCrateByCrateItem(event.getInventory().getItem(0)) instanceof KeyCrate;

        if (!clickedIsCrate && !invIsCrate)
            return false;
        return true;
    }
}
