/*
 * String helpers for chat and item text: colour codes, %line% line splitting, placeholder filling
 * and small parsing tasks. Colour and placeholder work is passed to TextProcessor in a fixed order
 * for each method. The list helpers split entries at %line% first, so that one configured string
 * can become several lore lines. ItemUtil and ItemParser rely on these for item names and lore.
 */
package zenmebex;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MessageUtils {

    /**
     * A shared formatter keeping at most two decimals: 3.14159 prints as 3.14, and 2.0 prints as
     * 2.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.##");

    private MessageUtils() {
    }

    public static DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    /**
     * string is used as a regex, not literal text; when it or change is null, the message comes
     * back uncoloured.
     */
    public static String replaceColored(String message, String string, String change) {
        if (NullChecks.anyNull(string, change)) {
            return message;
        } else {
            string = message.replaceAll(string, change);
            return colorize(string);
        }
    }

    /**
     * The ItemUtil calls edit this same stack, so the name and lore are written back colourized,
     * with %line% markers in the lore split into separate lines.
     */
    public static ItemStack refreshItemMeta(ItemStack itemStack) {
        String itemName = ItemUtil.getItemName(itemStack);
        List<String> itemLore = ItemUtil.getItemLore(itemStack);
        ItemUtil.withName(itemStack, itemName);
        ItemUtil.withLore(itemStack, itemLore);
        return itemStack;
    }

    public static String[] splitLines(String message) {
        return message.split("%line%");
    }

    /**
     * For example, ("a%line%b", "c") gives [a, b, c].
     */
    public static List<String> toLineList(String... strings) {
        List<String> list = new ArrayList<>();
        for (String line : strings) {
            String[] split = line.split("%line%");
            for (String splitLine : split) {
                list.add(splitLine);
            }
        }
        return list;
    }

    public static List<String> splitLineList(List<String> lines) {
        List<String> list = new ArrayList<>();
        for (String line : lines) {
            String[] split = line.split("%line%");
            for (String splitLine : split) {
                list.add(splitLine);
            }
        }
        return list;
    }

    public String replaceRegex(String string, String regex, String replacement) {
        return string.replaceAll(regex, replacement);
    }

    public String replace(String message, String oldString, String newString) {
        return message.replace(oldString, newString);
    }

    public static String colorize(String message) {
        return new TextProcessor(message).colorize().toString();
    }

    /**
     * preprocess runs before colourizing, a step the other TextProcessor chains here leave out.
     */
    public static String formatForPlayer(String message, Player player) {
        return new TextProcessor(message).preprocess().colorize().applyPlayer(player).toString();
    }

    /**
     * With a null player, the player step is skipped, but applyCrate still receives that null
     * player.
     */
    public static String applyPlaceholders(String message, Player player, AbstractCrate crate) {
        if (player != null) {
            return new TextProcessor(message).colorize()
                    .applyPlayer(player)
                    .applyCrate(crate, player)
                    .toString();
        }
        return new TextProcessor(message).colorize()
                .applyCrate(crate, player)
                .toString();
    }

    /**
     * Without a player, rewards are not applied either, so the result equals applyPlaceholders for
     * that case.
     */
    public static String applyPlaceholdersAndLore(String message, Player player, AbstractCrate crate, List<CrateReward> rewards) {
        if (player != null) {
            return new TextProcessor(message).colorize()
                    .applyPlayer(player)
                    .applyCrate(crate, player)
                    .applyRewards(rewards)
                    .toString();
        }
        return new TextProcessor(message).colorize()
                .applyCrate(crate, player)
                .toString();
    }

    /**
     * Lines are split at %line% before colouring, so the returned array can be longer than the
     * input.
     */
    public static String[] colorizeAll(String... strings) {
        int i = 0;
        List<String> lines = toLineList(strings);
        for (String string : lines) {
            lines.set(i++, colorize(string));
        }
        return Arrays.copyOf(lines.toArray(), lines.size(), String[].class);
    }

    public static List<String> colorizeList(List<String> list) {
        int i = 0;
        List<String> lines = splitLineList(list);
        for (String string : lines) {
            lines.set(i++, colorize(string));
        }
        return lines;
    }

    /**
     * Edits and returns the given list; when NullChecks reports it empty, a new empty list is
     * returned instead.
     */
    public static List<String> applyPlaceholdersToList(List<String> lines, Player player, AbstractCrate crate) {
        if (NullChecks.isEmptyCollection(lines)) {
            return new ArrayList<>();
        }

        int i = 0;
        for (String string : lines) {
            lines.set(i++, applyPlaceholders(string, player, crate));
        }
        return lines;
    }

    /**
     * The assignment in the if stores each test's result, so the loop stops with true at the first
     * digit; null or empty text gives false.
     */
    public static boolean containsDigit(String string) {
        boolean containsDigit = false;
        if (string != null && !string.isEmpty()) {
            for (char c : string.toCharArray()) {
                if (containsDigit = Character.isDigit(c)) {
                    break;
                }
            }
        }
        return containsDigit;
    }

    public static String joinLines(List<String> lines) {
        if (lines == null || lines.size() < 1) {
            return "";
        }

        String joined = "";
        for (String string : lines) {
            // Every line, including the last, ends with a newline.
            joined += string + '\n';
        }
        return joined;
    }

    /**
     * Splits on real newline characters, then turns underscores into spaces, so "Line_one" becomes
     * ["Line one"].
     */
    public static List<String> loreFromText(String string) {
        if (string == null || string.equals("")) {
            return new ArrayList<>();
        }

        List<String> lore = new ArrayList<>();
        String[] split = string.split("\n");
        for (String line : split) {
            lore.add(line.replace("_", " "));
        }
        return lore;
    }

    public static String[] trimAll(String[] input) {
        String[] output = new String[input.length];
        int i = 0;
        for (String s : input) {
            output[i++] = s.trim();
        }
        return output;
    }
}
