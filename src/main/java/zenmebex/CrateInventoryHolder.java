package zenmebex;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Lets inventory events recognise a crate inventory and recover its crate.
 */
public class CrateInventoryHolder implements InventoryHolder {

    private InventoryMenu crate;
    private Inventory inventory;

    public CrateInventoryHolder(InventoryMenu crate, Inventory inventory) {
        this.crate = crate;
        this.inventory = inventory;
    }

    public InventoryMenu getCrate() {
        return crate;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
