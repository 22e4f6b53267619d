/*
 * Holds a menu and inventory pair fixed in the constructor; getInventory returns the very
 * inventory passed in, and neither argument is checked for null.
 */
package zenmebex;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Lets inventory events recognise a crate inventory and recover its menu.
 */
public class CrateInventoryHolder implements InventoryHolder {

    private InventoryMenu menu;
    private Inventory inventory;

    public CrateInventoryHolder(InventoryMenu menu, Inventory inventory) {
        this.menu = menu;
        this.inventory = inventory;
    }

    public InventoryMenu getMenu() {
        return menu;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
