// Stand-in for the Bukkit 1.12 API (stubs/): what a player has open: a top inventory over the player's own
// (raw slots count through the top, then the bottom's 27 storage slots and its hotbar), and the cursor.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public abstract class InventoryView {
    public static final int OUTSIDE = -999;

    private ItemStack cursor;

    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    public abstract InventoryType getType();

    public void setItem(int slot, ItemStack item) {
        if (slot != OUTSIDE) {
            (slot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory()).setItem(convertSlot(slot), item);
        }
    }

    public ItemStack getItem(int slot) {
        if (slot == OUTSIDE) {
            return null;
        }
        return (slot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory()).getItem(convertSlot(slot));
    }

    public final void setCursor(ItemStack item) {
        cursor = item;
    }

    public final ItemStack getCursor() {
        return cursor;
    }

    /** The raw slot as a slot of the inventory it falls in. */
    public final int convertSlot(int rawSlot) {
        int numInTop = getTopInventory().getSize();
        if (rawSlot < numInTop) {
            return rawSlot;
        }
        int slot = rawSlot - numInTop;
        if (getType() == InventoryType.CRAFTING) {
            if (slot < 4) {
                return 39 - slot;
            } else if (slot > 39) {
                return slot;
            }
            slot -= 4;
        }
        return slot >= 27 ? slot - 27 : slot + 9;
    }

    public final int countSlots() {
        return getTopInventory().getSize() + getBottomInventory().getSize();
    }

    public final String getTitle() {
        return getTopInventory().getTitle();
    }
}
