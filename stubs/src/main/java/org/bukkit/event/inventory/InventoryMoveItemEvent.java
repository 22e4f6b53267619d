// Stand-in for the Bukkit 1.12 API (stubs/): an item moved between inventories without a player (a hopper).
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryMoveItemEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private final Inventory destinationInventory;
    private ItemStack itemStack;

    /**
     * sourceInventory and didSourceInitiate are ignored here, whereas Bukkit stores both and
     * returns them from getSource and getInitiator.
     */
    public InventoryMoveItemEvent(Inventory sourceInventory, ItemStack itemStack, Inventory destinationInventory,
            boolean didSourceInitiate) {
        this.itemStack = itemStack;
        this.destinationInventory = destinationInventory;
    }

    /** A copy of the moving item. */
    public ItemStack getItem() {
        return itemStack.clone();
    }

    public Inventory getDestination() {
        return destinationInventory;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
