// Stand-in for the Bukkit 1.12 API (stubs/): enchantments by id and name. The standard ones are registered
// when the class loads, after which the registry takes no more (as once a server has started); a plug-in
// that adds its own opens it again through the private static field acceptingNew.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

/**
 * The standard enchantments construct and register themselves while the class loads; conflicts
 * come from a shared group and targets from item names. In Bukkit the constants are id wrappers
 * that the server registers, and canEnchantItem there also accepts axes for the sharpness family.
 */
public abstract class Enchantment {
    private static final Map<Integer, Enchantment> byId = new HashMap<>();
    private static final Map<String, Enchantment> byName = new HashMap<>();
    private static boolean acceptingNew = true;

    public static final Enchantment PROTECTION_ENVIRONMENTAL = std(0, "PROTECTION_ENVIRONMENTAL", 4, EnchantmentTarget.ARMOR, 1);
    public static final Enchantment PROTECTION_FIRE = std(1, "PROTECTION_FIRE", 4, EnchantmentTarget.ARMOR, 1);
    public static final Enchantment PROTECTION_FALL = std(2, "PROTECTION_FALL", 4, EnchantmentTarget.ARMOR_FEET, 0);
    public static final Enchantment PROTECTION_EXPLOSIONS = std(3, "PROTECTION_EXPLOSIONS", 4, EnchantmentTarget.ARMOR, 1);
    public static final Enchantment PROTECTION_PROJECTILE = std(4, "PROTECTION_PROJECTILE", 4, EnchantmentTarget.ARMOR, 1);
    public static final Enchantment OXYGEN = std(5, "OXYGEN", 3, EnchantmentTarget.ARMOR_HEAD, 0);
    public static final Enchantment WATER_WORKER = std(6, "WATER_WORKER", 1, EnchantmentTarget.ARMOR_HEAD, 0);
    public static final Enchantment THORNS = std(7, "THORNS", 3, EnchantmentTarget.ARMOR_TORSO, 0);
    public static final Enchantment DEPTH_STRIDER = std(8, "DEPTH_STRIDER", 3, EnchantmentTarget.ARMOR_FEET, 2);
    public static final Enchantment FROST_WALKER = std(9, "FROST_WALKER", 2, EnchantmentTarget.ARMOR_FEET, 2);
    public static final Enchantment BINDING_CURSE = std(10, "BINDING_CURSE", 1, EnchantmentTarget.WEARABLE, 0);
    public static final Enchantment DAMAGE_ALL = std(16, "DAMAGE_ALL", 5, EnchantmentTarget.WEAPON, 3);
    public static final Enchantment DAMAGE_UNDEAD = std(17, "DAMAGE_UNDEAD", 5, EnchantmentTarget.WEAPON, 3);
    public static final Enchantment DAMAGE_ARTHROPODS = std(18, "DAMAGE_ARTHROPODS", 5, EnchantmentTarget.WEAPON, 3);
    public static final Enchantment KNOCKBACK = std(19, "KNOCKBACK", 2, EnchantmentTarget.WEAPON, 0);
    public static final Enchantment FIRE_ASPECT = std(20, "FIRE_ASPECT", 2, EnchantmentTarget.WEAPON, 0);
    public static final Enchantment LOOT_BONUS_MOBS = std(21, "LOOT_BONUS_MOBS", 3, EnchantmentTarget.WEAPON, 0);
    public static final Enchantment SWEEPING_EDGE = std(22, "SWEEPING_EDGE", 3, EnchantmentTarget.WEAPON, 0);
    public static final Enchantment DIG_SPEED = std(32, "DIG_SPEED", 5, EnchantmentTarget.TOOL, 0);
    public static final Enchantment SILK_TOUCH = std(33, "SILK_TOUCH", 1, EnchantmentTarget.TOOL, 4);
    public static final Enchantment DURABILITY = std(34, "DURABILITY", 3, EnchantmentTarget.BREAKABLE, 0);
    public static final Enchantment LOOT_BONUS_BLOCKS = std(35, "LOOT_BONUS_BLOCKS", 3, EnchantmentTarget.TOOL, 4);
    public static final Enchantment ARROW_DAMAGE = std(48, "ARROW_DAMAGE", 5, EnchantmentTarget.BOW, 0);
    public static final Enchantment ARROW_KNOCKBACK = std(49, "ARROW_KNOCKBACK", 2, EnchantmentTarget.BOW, 0);
    public static final Enchantment ARROW_FIRE = std(50, "ARROW_FIRE", 1, EnchantmentTarget.BOW, 0);
    public static final Enchantment ARROW_INFINITE = std(51, "ARROW_INFINITE", 1, EnchantmentTarget.BOW, 5);
    public static final Enchantment LUCK = std(61, "LUCK", 3, EnchantmentTarget.FISHING_ROD, 0);
    public static final Enchantment LURE = std(62, "LURE", 3, EnchantmentTarget.FISHING_ROD, 0);
    public static final Enchantment MENDING = std(70, "MENDING", 1, EnchantmentTarget.BREAKABLE, 5);
    public static final Enchantment VANISHING_CURSE = std(71, "VANISHING_CURSE", 1, EnchantmentTarget.ALL, 0);

    static {
        stopAcceptingRegistrations();
    }

    private final int id;

    public Enchantment(int id) {
        this.id = id;
    }

    public abstract String getName();

    public abstract int getMaxLevel();

    public abstract int getStartLevel();

    public abstract EnchantmentTarget getItemTarget();

    public abstract boolean isTreasure();

    public abstract boolean isCursed();

    public abstract boolean conflictsWith(Enchantment other);

    public abstract boolean canEnchantItem(ItemStack item);

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Enchantment && ((Enchantment) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "Enchantment[" + id + ", " + getName() + "]";
    }

    /** IllegalArgumentException for a taken id or name, IllegalStateException once registration stopped. */
    public static void registerEnchantment(Enchantment enchantment) {
        if (byId.containsKey(enchantment.id) || byName.containsKey(enchantment.getName())) {
            throw new IllegalArgumentException("Cannot set already-set enchantment");
        } else if (!isAcceptingRegistrations()) {
            throw new IllegalStateException("No longer accepting new enchantments (can only be done by the server implementation)");
        }
        byId.put(enchantment.id, enchantment);
        byName.put(enchantment.getName(), enchantment);
    }

    public static boolean isAcceptingRegistrations() {
        return acceptingNew;
    }

    public static void stopAcceptingRegistrations() {
        acceptingNew = false;
    }

    @Deprecated
    public static Enchantment getById(int id) {
        return byId.get(id);
    }

    public static Enchantment[] values() {
        return byId.values().toArray(new Enchantment[0]);
    }

    private static Enchantment std(int id, String name, int maxLevel, EnchantmentTarget target, int group) {
        Enchantment enchantment = new Standard(id, name, maxLevel, target, group);
        registerEnchantment(enchantment);
        return enchantment;
    }

    /** A vanilla enchantment; those of one non-zero group exclude each other. */
    private static final class Standard extends Enchantment {
        private final String name;
        private final int maxLevel;
        private final EnchantmentTarget target;
        private final int group;

        Standard(int id, String name, int maxLevel, EnchantmentTarget target, int group) {
            super(id);
            this.name = name;
            this.maxLevel = maxLevel;
            this.target = target;
            this.group = group;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getMaxLevel() {
            return maxLevel;
        }

        @Override
        public int getStartLevel() {
            return 1;
        }

        @Override
        public EnchantmentTarget getItemTarget() {
            return target;
        }

        @Override
        public boolean isTreasure() {
            return name.endsWith("_CURSE") || this == FROST_WALKER || this == MENDING;
        }

        @Override
        public boolean isCursed() {
            return name.endsWith("_CURSE");
        }

        @Override
        public boolean conflictsWith(Enchantment other) {
            return other != this && other instanceof Standard && group != 0 && ((Standard) other).group == group;
        }

        @Override
        public boolean canEnchantItem(ItemStack item) {
            return target.includes(item);
        }
    }
}
