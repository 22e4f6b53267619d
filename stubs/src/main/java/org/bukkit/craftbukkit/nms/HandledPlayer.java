// Stand-in for CraftBukkit (stubs/): the player of every version's CraftPlayer, with its NMS handle.
package org.bukkit.craftbukkit.nms;

import org.bukkit.craftbukkit.entity.StandInPlayer;

public class HandledPlayer<E> extends StandInPlayer {
    private final E handle;

    protected HandledPlayer(String name, E handle) {
        super(name);
        this.handle = handle;
        try {
            ((Connection<?>) handle.getClass().getField("playerConnection").get(handle)).owner = name;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public E getHandle() {
        return handle;
    }
}
