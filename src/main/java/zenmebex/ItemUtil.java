/*
 * Helpers that build ItemStacks from text, then compare, read or relabel them.
 * createItemFromString resolves a material from a numeric id or a name and applies the amount and
 * damage. On servers at or above v1_9_R1 it rebuilds spawn eggs through a version-specific class
 * found by reflection. The with* methods wrap the given stack in an ItemBuilder, so they change
 * that stack in place and return it. If any argument is null, they return it unchanged.
 */
package zenmebex;

import com.lanlemex.nms.api.SpawnEggAPI;
import com.lanlemex.nms.server.NMSVersion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class ItemUtil {

    private ItemUtil() {
    }

    public static ItemStack errorItem(String message) {
        return new ItemBuilder(Material.WOOL)
                .setDisplayName("&4Error!")
                .setLore("&f" + message)
                .build();
    }

    public static ItemStack cloneItem(ItemStack itemStack) {
        return itemStack.clone();
    }

    public static ItemStack createItemFromString(String idOrName, int amount, String damage) {
        idOrName = idOrName.toUpperCase().trim();
        // Text counts as a numeric id if it holds any digit, so a name such as "LOG_2" reaches
        // Integer.parseInt and throws NumberFormatException. Text without digits uses id 0; when
        // the id lookup yields AIR, the material is looked up by name instead.
        int id = MessageUtils.containsDigit(idOrName) ? Integer.parseInt(idOrName) : 0;
        Material material = Material.getMaterial(id) == Material.AIR ? Material.getMaterial(idOrName) : Material.getMaterial(id);
        // The damage text must parse as a short; anything else throws NumberFormatException, which
        // parseItem catches.
        Short damageShort = Short.parseShort(damage);
        ItemStack item = new ItemStack(material, amount, damageShort);
        // From 1.9 on, a spawn egg's damage value is read as an entity type id. The egg is then
        // built by the version-specific class com.lanlemex.nms.<version>.SpawnEgg, loaded by name.
        if (VersionManager.getNmsVersion().isHigherThanOrEqualTo(NMSVersion.v1_9_R1)) {

            if (material == Material.MONSTER_EGG) {
                SpawnEggAPI eggApi = null;
                EntityType type = EntityType.fromId(damageShort);
                CratePlugin.getInstance().getVersionManager().enable();
                String version = VersionManager.getVersion();
                try {
                    // Any failure to find or build the class, other than IllegalArgumentException,
                    // is logged as info. eggApi then stays null, so the plain stack built above is
                    // returned.
                    final Class<?> clazz = Class.forName("com.lanlemex.nms." + version + ".SpawnEgg");
                    // Check if we have a SpawnEgg class
                    if (SpawnEggAPI.class.isAssignableFrom(clazz)) {
                        eggApi = (SpawnEggAPI) clazz.getConstructor(EntityType.class).newInstance(type);
                    }

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Messages.info("Unable to load Spawner Eggs for " + version);
                }

                if (eggApi != null) {
                    // The egg's own stack replaces the earlier one, so only the amount is carried
                    // over to it.
                    item = eggApi.toItemStack();
                    item.setAmount(amount);
                }
            }

            if (material == Material.POTION) {
            }

        }
        return item;
    }

    public static boolean isSimilarItem(ItemStack first, ItemStack second) {
        // Two stacks match only when neither is null or AIR and their display names, materials and
        // %line%-split lores are equal; damage, amount and enchantments are not compared. Any
        // NullPointerException during the comparison counts as no match.
        if (!NullChecks.anyNull(first, second) && !NullChecks.anyNull(first.getType(), second.getType()) && first.getType() != Material.AIR && second.getType() != Material.AIR) {
            try {
                if (!getItemName(first).equals(getItemName(second))) return false;
                if (getItemMaterial(first) != getItemMaterial(second)) return false;
                return getItemLore(first).equals(getItemLore(second));
            } catch (NullPointerException exception) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A stack without meta gives an empty string, so two plain stacks compare equal by name.
     */
    public static String getItemName(ItemStack itemStack) {
        if (itemStack.hasItemMeta()) {
            return itemStack.getItemMeta().getDisplayName();
        } else {
            return "";
        }
    }

    public static List<String> getItemLore(ItemStack itemStack) {
        // Stored lore comes back as a new list split at %line% markers; missing meta or lore gives
        // an empty list.
        if (!NullChecks.anyNull(itemStack, itemStack.getItemMeta()) && !NullChecks.anyNull(itemStack.getItemMeta().getLore())) {
            return MessageUtils.splitLineList(itemStack.getItemMeta().getLore());
        } else {
            return new ArrayList<>();
        }
    }

    public static Map<Enchantment, Integer> getItemEnchants(ItemStack itemStack) {
        return itemStack.getItemMeta().getEnchants();
    }

    public static Material getItemMaterial(ItemStack itemStack) {
        return itemStack.getType();
    }

    public static ItemStack withName(ItemStack itemStack, String name) {
        return NullChecks.anyNull(itemStack, name) ? itemStack : ItemBuilder.wrap(itemStack).setDisplayName(MessageUtils.colorize(name)).build();
    }

    public static ItemStack withLore(ItemStack itemStack, List<String> lore) {
        return NullChecks.anyNull(itemStack, lore) ? itemStack : ItemBuilder.wrap(itemStack).setLoreList(MessageUtils.colorizeList(lore)).build();
    }

    public static ItemStack withNameAndLore(ItemStack itemStack, String name, List<String> lore) {
        return NullChecks.anyNull(itemStack, name, lore) ? itemStack : ItemBuilder.wrap(itemStack).setDisplayName(MessageUtils.colorize(name)).setLoreList(MessageUtils.colorizeList(lore)).build();
    }

    public static ItemStack withNameAndLoreArray(ItemStack itemStack, String name, String[] lore) {
        return NullChecks.anyNull(itemStack, name, lore) ? itemStack : ItemBuilder.wrap(itemStack).setDisplayName(MessageUtils.colorize(name)).setLore(MessageUtils.colorizeAll(lore)).build();
    }
}
