// Stand-in for the Bukkit 1.12 API (stubs/): which items an enchantment applies to.
package org.bukkit.enchantments;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Matches materials by name suffix and a few fixed items, whereas Bukkit decides BREAKABLE by a
 * non-zero max durability and a max stack size of one.
 */
public enum EnchantmentTarget {
    ALL, ARMOR, ARMOR_FEET, ARMOR_LEGS, ARMOR_TORSO, ARMOR_HEAD, WEAPON, TOOL, BOW, FISHING_ROD, BREAKABLE, WEARABLE;

    public boolean includes(Material item) {
        String name = item.name();
        switch (this) {
            case ARMOR_FEET: return name.endsWith("_BOOTS");
            case ARMOR_LEGS: return name.endsWith("_LEGGINGS");
            case ARMOR_TORSO: return name.endsWith("_CHESTPLATE");
            case ARMOR_HEAD: return name.endsWith("_HELMET");
            case ARMOR: return ARMOR_FEET.includes(item) || ARMOR_LEGS.includes(item) || ARMOR_TORSO.includes(item)
                    || ARMOR_HEAD.includes(item);
            case WEAPON: return name.endsWith("_SWORD");
            case TOOL: return name.endsWith("_SPADE") || name.endsWith("_PICKAXE") || name.endsWith("_AXE") || name.endsWith("_HOE")
                    || item == Material.SHEARS || item == Material.FLINT_AND_STEEL;
            case BOW: return item == Material.BOW;
            case FISHING_ROD: return item == Material.FISHING_ROD;
            case BREAKABLE: return ARMOR.includes(item) || WEAPON.includes(item) || TOOL.includes(item) || BOW.includes(item)
                    || FISHING_ROD.includes(item) || item == Material.SHIELD || item == Material.ELYTRA
                    || item == Material.CARROT_STICK;
            case WEARABLE: return ARMOR.includes(item) || item == Material.SKULL_ITEM || item == Material.PUMPKIN
                    || item == Material.ELYTRA;
            default: return BREAKABLE.includes(item) || WEARABLE.includes(item);
        }
    }

    public boolean includes(ItemStack item) {
        return includes(item.getType());
    }
}
