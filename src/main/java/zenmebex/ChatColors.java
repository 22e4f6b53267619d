/*
 * Translates '&'-prefixed color codes into Bukkit chat colors, for one string or for each entry of
 * a varargs array.
 */
package zenmebex;

import org.bukkit.ChatColor;

public class ChatColors {

    public static String translateColorCodes(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static String[] translateAllColorCodes(String... strings) {
        // Iterate over all the strings and translate all the color codes
        int index = 0;
        for (String text : strings) {
            if (text != null && !text.equals("")) {
                // The caller's array is overwritten and returned, so null or empty entries come
                // back as "".
                strings[index++] = translateColorCodes(text);
            } else {
                strings[index++] = "";
            }
        }
        return strings;
    }
}
