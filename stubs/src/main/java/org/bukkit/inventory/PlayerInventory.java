// Stand-in for the Bukkit 1.12 API (stubs/): a player's inventory: 36 storage slots (0-8 the hotbar), boots,
// leggings, chestplate and helmet in 36-39, the off hand in 40, and the held hotbar slot.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory {
    @Override
    HumanEntity getHolder();

    int getHeldItemSlot();

    void setHeldItemSlot(int slot);

    ItemStack getItemInMainHand();

    ItemStack getItemInOffHand();

    @Deprecated
    ItemStack getItemInHand();
}
