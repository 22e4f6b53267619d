// Stand-in for the Bukkit 1.12 API (stubs/): world effects for World.playEffect, with their ids.
package org.bukkit;

public enum Effect {
    CLICK2(1000), CLICK1(1001), BOW_FIRE(1002), SMOKE(2000), STEP_SOUND(2001), ENDER_SIGNAL(2003),
    MOBSPAWNER_FLAMES(2004);

    private final int id;

    Effect(int id) {
        this.id = id;
    }
}
