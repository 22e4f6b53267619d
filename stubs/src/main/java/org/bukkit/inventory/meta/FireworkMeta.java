// Stand-in for the Bukkit 1.12 API (stubs/): the meta of a firework rocket: its bursts and power.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
    void addEffect(FireworkEffect effect);

    /** An unmodifiable copy. */
    List<FireworkEffect> getEffects();

    /** 0 to 127, or IllegalArgumentException. */
    void setPower(int power);
}
