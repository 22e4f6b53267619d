// Stand-in for the Bukkit 1.12 API (stubs/): the meta of an enchanted book: the enchantments it stores.
package org.bukkit.inventory.meta;

import org.bukkit.enchantments.Enchantment;

public interface EnchantmentStorageMeta extends ItemMeta {
    boolean addStoredEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
}
