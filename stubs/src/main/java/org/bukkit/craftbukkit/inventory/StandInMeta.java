// Stand-in for CraftBukkit (stubs/): the item metas. The kind follows the item's type: skull, leather armour,
// enchanted book, firework, or the plain one; an item stores and hands out copies.
package org.bukkit.craftbukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class StandInMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;
    /** The NBT tag of the item it came from (ItemStack.getItemMeta), given back by setItemMeta. */
    public Object tag;

    /** A new empty meta of the type's kind; null for AIR. */
    public static ItemMeta forType(Material type) {
        switch (type) {
            case AIR: return null;
            case SKULL_ITEM: return new Skull();
            case LEATHER_HELMET: case LEATHER_CHESTPLATE: case LEATHER_LEGGINGS: case LEATHER_BOOTS: return new Leather();
            case ENCHANTED_BOOK: return new EnchantedBook();
            case FIREWORK: return new Firework();
            // Every other type gets the plain meta here, unlike CraftBukkit, which gives written
            // books, potions, maps, banners, firework stars and more their own kinds.
            default: return new StandInMeta();
        }
    }

    /** The plain kind fits any type but AIR, the others only their own types. */
    public static boolean applicable(ItemMeta meta, Material type) {
        return type != Material.AIR && (meta.getClass() == StandInMeta.class || meta.getClass() == forType(type).getClass());
    }

    /** A copy of the meta in the type's kind: a meta of another kind keeps its name, lore, enchantments and flags. */
    public static ItemMeta convert(ItemMeta meta, Material type) {
        ItemMeta target = forType(type);
        if (target == null || target.getClass() == meta.getClass()) {
            return target == null ? null : meta.clone();
        }
        StandInMeta from = (StandInMeta) meta, to = (StandInMeta) target;
        to.displayName = from.displayName;
        to.lore = from.lore == null ? null : new ArrayList<>(from.lore);
        to.enchants.putAll(from.enchants);
        to.flags.addAll(from.flags);
        to.unbreakable = from.unbreakable;
        return to;
    }

    /** The kind's own data, null when it holds none. */
    Object specific() {
        return null;
    }

    public boolean isEmpty() {
        return !hasDisplayName() && !hasLore() && enchants.isEmpty() && flags.isEmpty() && !unbreakable && specific() == null;
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null && !displayName.isEmpty();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public int getEnchantLevel(Enchantment ench) {
        Integer level = enchants.get(ench);
        return level == null ? 0 : level;
    }

    @Override
    public Map<Enchantment, Integer> getEnchants() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(enchants));
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        return put(enchants, ench, level, ignoreLevelRestriction);
    }

    static boolean put(Map<Enchantment, Integer> map, Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (ignoreLevelRestriction || level >= ench.getStartLevel() && level <= ench.getMaxLevel()) {
            Integer old = map.put(ench, level);
            return old == null || old != level;
        }
        return false;
    }

    @Override
    public boolean removeEnchant(Enchantment ench) {
        return enchants.remove(ench) != null;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(Arrays.asList(itemFlags));
    }

    @Override
    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    @Override
    public StandInMeta clone() {
        try {
            StandInMeta copy = (StandInMeta) super.clone();
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = flags.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    /** Metas of two kinds are equal when the common data is, and neither holds data of its own kind. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StandInMeta)) {
            return false;
        }
        StandInMeta m = (StandInMeta) o;
        return (hasDisplayName() ? displayName.equals(m.displayName) : !m.hasDisplayName())
                && (hasLore() ? lore.equals(m.lore) : !m.hasLore()) && enchants.equals(m.enchants)
                && flags.equals(m.flags) && unbreakable == m.unbreakable && Objects.equals(specific(), m.specific());
    }

    @Override
    public int hashCode() {
        return Objects.hash(hasDisplayName() ? displayName : null, hasLore() ? lore : null, enchants, flags, unbreakable,
                specific());
    }

    @Override
    public String toString() {
        return (getClass() == StandInMeta.class ? "UNSPECIFIC" : getClass().getSimpleName().toUpperCase()) + "_META:{display-name=" + displayName + ", lore=" + lore
                + ", enchants=" + enchants + ", flags=" + flags + (unbreakable ? ", unbreakable" : "")
                + (specific() != null ? ", " + specific() : "") + "}";
    }

    /** A skull's owner lives in the private field profile, which SkullUtil sets by reflection. */
    public static class Skull extends StandInMeta implements SkullMeta {
        private Object profile;

        @Override
        Object specific() {
            return profile;
        }
    }

    public static class Leather extends StandInMeta implements LeatherArmorMeta {
        static final Color DEFAULT_LEATHER_COLOR = Color.fromRGB(0xA06540);
        private Color color = DEFAULT_LEATHER_COLOR;

        @Override
        Object specific() {
            return color.equals(DEFAULT_LEATHER_COLOR) ? null : color;
        }

        @Override
        public Color getColor() {
            return color;
        }

        @Override
        public void setColor(Color color) {
            this.color = color == null ? DEFAULT_LEATHER_COLOR : color;
        }
    }

    public static class EnchantedBook extends StandInMeta implements EnchantmentStorageMeta {
        private Map<Enchantment, Integer> stored = new LinkedHashMap<>();

        @Override
        Object specific() {
            return stored.isEmpty() ? null : stored;
        }

        @Override
        public boolean addStoredEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
            return put(stored, ench, level, ignoreLevelRestriction);
        }

        @Override
        public EnchantedBook clone() {
            EnchantedBook copy = (EnchantedBook) super.clone();
            copy.stored = new LinkedHashMap<>(stored);
            return copy;
        }
    }

    public static class Firework extends StandInMeta implements FireworkMeta {
        private List<FireworkEffect> effects = new ArrayList<>();
        private int power;

        @Override
        Object specific() {
            return effects.isEmpty() && power == 0 ? null : Arrays.asList(effects, power);
        }

        @Override
        public void addEffect(FireworkEffect effect) {
            effects.add(Objects.requireNonNull(effect, "Effect cannot be null"));
        }

        @Override
        public List<FireworkEffect> getEffects() {
            return Collections.unmodifiableList(new ArrayList<>(effects));
        }

        @Override
        public void setPower(int power) {
            if (power < 0 || power > 127) {
                throw new IllegalArgumentException("Power cannot be less than zero or greater than 127");
            }
            this.power = power;
        }

        @Override
        public Firework clone() {
            Firework copy = (Firework) super.clone();
            copy.effects = new ArrayList<>(effects);
            return copy;
        }
    }
}
