/*
 * Wraps a single ItemStack and edits it through chained setters, each returning the same builder;
 * build() hands back that same stack. Every meta setter fetches the ItemMeta, changes it, then
 * writes it back with setItemMeta, because changes to the fetched meta do not reach the stack
 * until it is set again. Names and lore pass through MessageUtils colour handling before they are
 * stored.
 */
package zenmebex;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.material.Wool;

public class ItemBuilder {

    /**
     * The constructor stores the caller's stack itself, so edits made here are visible to whoever
     * passed it in.
     */
    private ItemStack item;

    public ItemBuilder(Material material) {
        this.item = new ItemStack(material);
    }

    public ItemBuilder(Material material, int amount) {
        this.item = new ItemStack(material, amount);
    }

    public ItemBuilder(Material material, int amount, short damage) {
        this.item = new ItemStack(material, amount, damage);
    }

    public ItemBuilder(Material material, int amount, short damage, String name) {
        this.item = new ItemStack(material, amount, damage);
        setDisplayName(name);
    }

    public ItemBuilder(ItemStack item) {
        this.item = item;
    }

    /**
     * Null input gives null rather than a builder, so callers must check before chaining;
     * ItemUtil's with* helpers do that check before wrapping.
     */
    public static ItemBuilder wrap(ItemStack itemStack) {
        if (itemStack == null) {
            return null;
        } else {
            return new ItemBuilder(itemStack);
        }
    }

    public ItemBuilder setType(Material material) {
        this.item.setType(material);
        return this;
    }

    public ItemBuilder setAmount(int amount) {
        this.item.setAmount(amount);
        return this;
    }

    public ItemBuilder setDurability(short durability) {
        this.item.setDurability(durability);
        return this;
    }

    public ItemBuilder setDisplayName(String message) {
        ItemMeta meta = this.item.getItemMeta();
        meta.setDisplayName(MessageUtils.colorize(message));
        this.item.setItemMeta(meta);
        return this;
    }

    /**
     * The varargs go through setLoreList, so each element may still be split into several lines at
     * %line% markers there.
     */
    public ItemBuilder setLore(String... lore) {
        setLoreList(Arrays.asList(lore));
        return this;
    }

    public ItemBuilder setLoreList(List<String> lore) {
        ItemMeta meta = this.item.getItemMeta();
        meta.setLore(MessageUtils.colorizeList(lore));
        this.item.setItemMeta(meta);
        return this;
    }

    /**
     * Each entry passes true for ignoring level restrictions, so levels above an enchantment's
     * normal maximum are kept, unlike addEnchant below, which passes false.
     */
    public ItemBuilder addEnchants(Map<Enchantment, Integer> enchants) {
        ItemMeta meta = this.item.getItemMeta();
        for (Map.Entry<Enchantment, Integer> entry : enchants.entrySet()) {
            meta.addEnchant(entry.getKey(), entry.getValue(), true);
        }
        this.item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder addEnchant(Enchantment enchantment, int level) {
        ItemMeta meta = this.item.getItemMeta();
        meta.addEnchant(enchantment, level, false);
        this.item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder clearEnchants() {
        ItemMeta meta = this.item.getItemMeta();
        Map<Enchantment, Integer> enchantments = meta.getEnchants();
        // getEnchants() is a copy, so remove through the meta itself
        enchantments.keySet().forEach((enchantment) -> {
            meta.removeEnchant(enchantment);
        });
        this.item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder addFlags(ItemFlag... flags) {
        ItemMeta meta = this.item.getItemMeta();
        meta.addItemFlags(flags);
        this.item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder addFlag(ItemFlag flag) {
        addFlags(flag);
        return this;
    }

    public ItemBuilder setUnbreakable(boolean unbreakable) {
        ItemMeta meta = this.item.getItemMeta();
        meta.setUnbreakable(unbreakable);
        this.item.setItemMeta(meta);
        return this;
    }

    /**
     * Only WOOL stacks change: the damage value is copied from a temporary Wool material's stack
     * of the requested colour. Any other type is returned untouched.
     */
    public ItemBuilder setWoolColor(DyeColor dyeColor) {
        if (this.item != null && item.getType() == Material.WOOL) {
            Wool w = new Wool(dyeColor);
            item.setDurability(w.toItemStack().getDurability());
        }
        return this;
    }

    /**
     * The meta is applied only to SKULL_ITEM items. Other types keep their own meta.
     */
    public ItemBuilder setSkullMeta(SkullMeta skullMeta) {
        if (this.item != null && item.getType() == Material.SKULL_ITEM) {
            this.item.setItemMeta(skullMeta);
        }
        return this;
    }

    /**
     * Returns the wrapped stack rather than a copy, so builder calls made after build() still
     * change the returned item.
     */
    public ItemStack build() {
        return this.item;
    }
}
