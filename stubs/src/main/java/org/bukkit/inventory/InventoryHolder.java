// Stand-in for the Bukkit 1.12 API (stubs/): whatever owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
