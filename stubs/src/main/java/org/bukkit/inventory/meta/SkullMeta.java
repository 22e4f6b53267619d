// Stand-in for the Bukkit 1.12 API (stubs/): the meta of a SKULL_ITEM; its owner comes from its profile.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
}
