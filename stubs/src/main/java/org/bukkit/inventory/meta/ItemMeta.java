// Stand-in for the Bukkit 1.12 API (stubs/): an item's name, lore, enchantments and flags.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {
    /** False for a null or empty name. */
    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    /** False for no lore or an empty one. */
    boolean hasLore();

    /** A copy; null when there is none. */
    List<String> getLore();

    void setLore(List<String> lore);

    int getEnchantLevel(Enchantment ench);

    /** An unmodifiable copy. */
    Map<Enchantment, Integer> getEnchants();

    /** True if the meta changed; without ignoreLevelRestriction a level outside the range is refused. */
    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

    boolean removeEnchant(Enchantment ench);

    void addItemFlags(ItemFlag... itemFlags);

    void setUnbreakable(boolean unbreakable);

    ItemMeta clone();
}
