// Stand-in for the Bukkit 1.12 API (stubs/): the state of a chest block, with its inventory.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public interface Chest extends BlockState, InventoryHolder {
    @Override
    Inventory getInventory();
}
