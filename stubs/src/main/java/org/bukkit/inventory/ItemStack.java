// Stand-in for the Bukkit 1.12 API (stubs/): a stack of items: type, amount, durability, a meta handed out as
// a copy, enchantments; plus an opaque NBT tag that CraftItemStack keeps on it (getHandleTag/setHandleTag).
package org.bukkit.inventory;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.craftbukkit.inventory.StandInMeta;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;
    private Object handleTag;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    /** A null type throws NullPointerException, as Bukkit's lookup of its id does. */
    public ItemStack(Material type, int amount, short damage) {
        this.type = Objects.requireNonNull(type, "Material cannot be null");
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    /** The meta is converted to the new type's kind (keeping name, lore, enchantments and flags). */
    public void setType(Material type) {
        this.type = Objects.requireNonNull(type, "Material cannot be null");
        if (meta != null) {
            meta = StandInMeta.convert(meta, type);
        }
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    /** A copy, or a new empty meta of the type's kind; null for AIR. Like CraftBukkit's, it holds the item's NBT tag. */
    public ItemMeta getItemMeta() {
        ItemMeta copy = meta == null ? StandInMeta.forType(type) : meta.clone();
        if (copy != null) {
            ((StandInMeta) copy).tag = handleTag;
        }
        return copy;
    }

    /** False for a meta that is empty. */
    public boolean hasItemMeta() {
        return meta != null && !((StandInMeta) meta).isEmpty();
    }

    /** Stores a copy; false (nothing stored) when the meta's kind does not fit this type. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        if (itemMeta != null && !StandInMeta.applicable(itemMeta, type)) {
            return false;
        }
        meta = itemMeta == null ? null : StandInMeta.convert(itemMeta, type);
        handleTag = itemMeta == null ? null : ((StandInMeta) itemMeta).tag;
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return meta == null ? Collections.<Enchantment, Integer>emptyMap() : meta.getEnchants();
    }

    public int getEnchantmentLevel(Enchantment ench) {
        return meta == null ? 0 : meta.getEnchantLevel(ench);
    }

    /** IllegalArgumentException for a level out of the enchantment's range or an item it cannot go on. */
    public void addEnchantment(Enchantment ench, int level) {
        if (level < ench.getStartLevel() || level > ench.getMaxLevel()) {
            throw new IllegalArgumentException("Enchantment level is either too low or too high (given " + level
                    + ", bounds are " + ench.getStartLevel() + " to " + ench.getMaxLevel() + ")");
        } else if (!ench.canEnchantItem(this)) {
            throw new IllegalArgumentException("Specified enchantment cannot be applied to this itemstack");
        }
        addUnsafeEnchantment(ench, level);
    }

    public void addUnsafeEnchantment(Enchantment ench, int level) {
        if (meta == null) {
            meta = StandInMeta.forType(type);
        }
        meta.addEnchant(ench, level, true);
    }

    public Object getHandleTag() {
        return handleTag;
    }

    public void setHandleTag(Object tag) {
        this.handleTag = tag;
    }

    /** Same type, durability, meta and tag; the amount aside. */
    public boolean isSimilar(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        return stack == this || type == stack.type && durability == stack.durability
                && hasItemMeta() == stack.hasItemMeta() && (!hasItemMeta() || meta.equals(stack.meta))
                && Objects.equals(handleTag, stack.handleTag);
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof ItemStack && amount == ((ItemStack) obj).amount && isSimilar((ItemStack) obj);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, hasItemMeta() ? meta : null);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public String toString() {
        return "ItemStack{" + type.name() + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}";
    }
}
