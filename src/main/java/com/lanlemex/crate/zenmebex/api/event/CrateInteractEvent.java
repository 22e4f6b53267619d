/*
 * Holds the crate, location and action of one interaction for Bukkit listeners, with a cancelled
 * flag that starts false and that any listener may set.
 */
package com.lanlemex.crate.zenmebex.api.event;

import com.lanlemex.crate.zenmebex.api.crate.Crate;
import com.lanlemex.crate.zenmebex.api.crate.CrateAction;

import org.bukkit.Location;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before a crate is previewed or opened. Cancelling it stops that preview or open.
 */
public class CrateInteractEvent extends Event implements Cancellable {

    /**
     * Bukkit finds an event's listeners through the static getHandlerList, so this one list is
     * shared by every instance and returned by both handler methods.
     */
    private static final HandlerList handlers = new HandlerList();

    private final Crate crate;
    private final Location location;
    private final CrateAction action;
    /**
     * The last listener to call setCancelled decides its value.
     */
    private boolean cancelled;

    public CrateInteractEvent(Crate crate, Location location, CrateAction action) {
        this.crate = crate;
        this.location = location;
        this.action = action;
    }

    public Crate getCrate() {
        return crate;
    }

    public Location getLocation() {
        return location;
    }

    public CrateAction getAction() {
        return action;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
