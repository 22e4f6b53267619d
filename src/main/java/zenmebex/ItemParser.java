/*
 * Turns one space-separated config line into an ItemStack. parseItem counts the tokens and picks a
 * create method: id alone, then amount, name, lore and finally a semicolon-separated meta string,
 * with underscores standing for spaces in the name and lore. Each create method splits an optional
 * id:damage pair and asks ItemUtil for the base stack. The five-token form then runs
 * applyMetaString, which routes each segment to the leather colour, skull texture or enchantment
 * handler before the name and lore are set.
 */
package zenmebex;

import com.mojang.authlib.GameProfile;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemParser {

    private ItemParser() {
    }

    /**
     * Null input returns null. More than five parts, a bad number, a bad or short colour or an NPE
     * during the lookup all yield red wool named "Parsing Error!" with the raw input as lore, so a
     * bad entry shows up in game.
     */
    public static ItemStack parseItem(String args) {
        if (NullChecks.isNull(args)) {
            return null;
        }

        // Splitting on a single space means two spaces in a row give an empty token and change the
        // count. Example: "stone 3 &aRock Hard_stone 1:2" gives five tokens, so the id is STONE,
        // the amount 3, the name "&aRock", the lore ["Hard stone"], and "1:2" goes to
        // applyMetaString.
        String[] split = args.split(" ");
        String id = split[0].toUpperCase();
        try {
            switch (split.length) {
                case 1:
                    return parseSimpleItem(id);
                case 2:
                    return createItem(id, Integer.parseInt(split[1]));
                case 3:
                    return createNamedItem(id, Integer.parseInt(split[1]), split[2].replace("_", " "));
                case 4:
                    return createLoredItem(id, Integer.parseInt(split[1]), split[2].replace("_", " "), MessageUtils.loreFromText(split[3]));
                case 5:
                    return createFullItem(id, Integer.parseInt(split[1]), split[2].replace("_", " "), MessageUtils.loreFromText(split[3]), split[4]);
                default:
                    break;
            }
        } catch (NullPointerException | IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // After logging, control falls through to the error item below; six or more tokens
            // reach the same item through the default branch, without a log line.
            Messages.severe("%prefix%%red%Error Parsing: " + args);
        }
        return new ItemBuilder(Material.WOOL)
                .setDisplayName("&4Parsing Error!").setLore(args)
                .setWoolColor(DyeColor.RED).build();

    }

    private static ItemStack parseSimpleItem(String id) {
        return createItem(id, 1);
    }

    /**
     * An id such as "STONE:2" is split at the colon into the material and the damage text, and
     * only the first two parts are used; without a colon the damage text is "0".
     */
    private static ItemStack createItem(String id, int amount) {
        ItemStack itemStack;
        if (id.contains(":")) {
            String[] split = id.split(":");
            itemStack = ItemUtil.createItemFromString(split[0], amount, split[1]);
        } else {
            itemStack = ItemUtil.createItemFromString(id, amount, "0");
        }
        return itemStack;
    }

    private static ItemStack createNamedItem(String id, int amount, String name) {
        ItemStack itemStack;
        if (id.contains(":")) {
            String[] split = id.split(":");
            itemStack = ItemUtil.createItemFromString(split[0], amount, split[1]);
        } else {
            itemStack = ItemUtil.createItemFromString(id, amount, "0");
        }
        return ItemUtil.withName(itemStack, name);
    }

    private static ItemStack createLoredItem(String id, int amount, String name, List<String> lore) {
        ItemStack itemStack;
        if (id.contains(":")) {
            String[] split = id.split(":");
            itemStack = ItemUtil.createItemFromString(split[0], amount, split[1]);
        } else {
            itemStack = ItemUtil.createItemFromString(id, amount, "0");
        }
        return ItemUtil.withNameAndLore(itemStack, name, lore);
    }

    private static ItemStack createFullItem(String id, int amount, String name, List<String> lore, String meta) {
        ItemStack itemStack;
        if (id.contains(":")) {
            String[] split = id.split(":");
            itemStack = ItemUtil.createItemFromString(split[0], amount, split[1]);
        } else {
            itemStack = ItemUtil.createItemFromString(id, amount, "0");
        }
        // Meta is applied before the name and lore, so the parsed name replaces the empty display
        // name that applySkull sets.
        applyMetaString(itemStack, meta);
        return ItemUtil.withNameAndLore(itemStack, name, lore);
    }

    /**
     * Segments are tested in order. Text containing "color" goes to the leather handler;
     * otherwise, text longer than 20 characters is tried as a skull texture, and a failure there
     * is only logged. Anything else is read as an enchantment, so a short texture value that is
     * not two numbers is silently ignored.
     */
    public static void applyMetaString(ItemStack itemStack, String meta) {
        for (String arg : meta.split(";")) {
            arg = arg.trim();
            if (arg.contains("color")) {
                applyLeatherColor(itemStack, arg);
            } else if (arg.length() > 20) {
                try {
                    applySkull(itemStack, arg);
                } catch (Exception e) {
                    Messages.info("Skull was not parsed correctly!");
                }
            } else {
                applyEnchant(itemStack, arg);
            }
        }
    }

    public static void applySkull(ItemStack itemStack, String texture) throws Exception {
        // Items that are not skulls are left unchanged, so a texture given for another material
        // has no effect.
        if (itemStack.getType().equals(Material.SKULL_ITEM)) {
            SkullMeta meta = (SkullMeta) itemStack.getItemMeta();
            meta.setDisplayName("");
            GameProfile profile = SkullUtil.createGameProfile(texture);
            SkullUtil.setSkullProfile(meta, profile);
            itemStack.setItemMeta(meta);
        }
    }

    private static void applyEnchant(ItemStack itemStack, String enchant) {
        // Format: enchantId:level
        String[] split = enchant.split(":");
        // The [0-9]* pattern also accepts an empty part, so "5:" reaches Integer.parseInt with an
        // empty string and throws NumberFormatException, which parseItem catches as an
        // IllegalArgumentException.
        if (split.length == 2 && split[0].matches("[0-9]*") && split[1].matches("[0-9]*")) {
            int id = Integer.parseInt(split[0]);
            int level = Integer.parseInt(split[1]);

            // The glow id skips the Bukkit lookup and adds level 1 whatever level was parsed.
            if (id == CustomEnchants.GLOW_ID) {
                itemStack.addEnchantment(CustomEnchants.getGlowEnchant(), 1);
                return;
            }

            // Unknown ids return quietly. Enchanted books store the enchantment in their storage
            // meta with level limits ignored; other items get addUnsafeEnchantment.
            Enchantment enchantment = Enchantment.getById(id);
            if (enchantment == null) return;
            if (itemStack.getType() == Material.ENCHANTED_BOOK) {
                EnchantmentStorageMeta meta = (EnchantmentStorageMeta) itemStack.getItemMeta();
                meta.addStoredEnchant(enchantment, level, true);
                itemStack.setItemMeta(meta);
            } else {
                itemStack.addUnsafeEnchantment(enchantment, level);
            }
        }
    }

    private static void applyLeatherColor(ItemStack itemStack, String colorText) {
        Material type = itemStack.getType();
        if (type != Material.LEATHER_CHESTPLATE &&
                type != Material.LEATHER_HELMET &&
                type != Material.LEATHER_LEGGINGS &&
                type != Material.LEATHER_BOOTS) {
            return;
        }

        // Everything after the first colon is read as three comma-separated integers, so
        // "color:255,0,0" gives red; Color.fromRGB rejects values outside 0 to 255.
        String[] split = colorText.substring(colorText.indexOf(":") + 1, colorText.length()).split(",");
        Color color = Color.fromRGB(
                Integer.parseInt(split[0]),
                Integer.parseInt(split[1]),
                Integer.parseInt(split[2]));
        LeatherArmorMeta meta = (LeatherArmorMeta) itemStack.getItemMeta();
        meta.setColor(color);
        itemStack.setItemMeta(meta);
    }

}
