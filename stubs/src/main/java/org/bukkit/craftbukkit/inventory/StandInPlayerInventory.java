// Stand-in for CraftBukkit (stubs/): a player's inventory: 36 storage slots (0-8 the hotbar), boots,
// leggings, chestplate and helmet in 36-39, the off hand in 40, and the held hotbar slot. A hand with
// nothing in it gives AIR.
package org.bukkit.craftbukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayerInventory extends StandInInventory implements PlayerInventory {
    private static final int OFF_HAND = 40;
    private int heldSlot;

    public StandInPlayerInventory(HumanEntity owner) {
        super(owner, InventoryType.PLAYER, 41, "Player");
    }

    @Override
    protected int storageSize() {
        return 36;
    }

    @Override
    public HumanEntity getHolder() {
        return (HumanEntity) super.getHolder();
    }

    @Override
    public int getHeldItemSlot() {
        return heldSlot;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        }
        heldSlot = slot;
    }

    private ItemStack inHand(int slot) {
        ItemStack item = getItem(slot);
        return item != null ? item : new ItemStack(Material.AIR, 0);
    }

    @Override
    public ItemStack getItemInMainHand() {
        return inHand(heldSlot);
    }

    @Override
    public ItemStack getItemInOffHand() {
        return inHand(OFF_HAND);
    }

    @Override
    public ItemStack getItemInHand() {
        return getItemInMainHand();
    }
}
