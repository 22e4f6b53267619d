/*
 * Static helpers that send formatted chat to a sender or to every online player, and write
 * colorized text to the plugin logger. send drops empty text and missing-message placeholders,
 * applies player placeholders, translates color codes and splits the result into separate chat
 * lines. The other send overloads pass into it, and broadcast passes into broadcastMessage.
 */
package zenmebex;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Messages {

    private static String prefix = "%orange%[Crate] %blue%";
    /**
     * The logger is read once, when the class is first loaded, so CratePlugin.getInstance() must
     * already return the plugin before any method here is first used.
     */
    private static Logger log = CratePlugin.getInstance().getLogger();

    private static final boolean DEBUG = true;

    public static boolean send(CommandSender sender, String message) {
        if (sender == null) {
            return false;
        }

        if (message == null || message.equals("")) {
            return false;
        }

        // Text containing "Message not found: " goes to the log instead of the sender and counts
        // as not sent.
        if (message.contains("Message not found: ")) {
            info(message);
            return false;
        }

        if (sender instanceof Player) {
            message = MessageUtils.formatForPlayer(message, (Player) sender);

        }

        message = ChatColor.translateAlternateColorCodes('&', MessageUtils.colorize(message));
        // The regex matches a literal backslash followed by one or more n, so the text "a\nb"
        // becomes two chat lines. Java drops trailing empty tokens, so text made only of such
        // sequences yields no tokens and is sent whole by the else branch.
        String[] tokens = message.split("\\\\n+");

        if (tokens.length > 0) {
            for (String m : tokens) {
                sender.sendMessage(m);
            }
        } else {
            sender.sendMessage(message);
        }
        return true;
    }

    public static boolean send(CommandSender sender, Object message) {

        return send(sender, message.toString());

    }

    public static boolean send(Player player, Object message) {
        return send((CommandSender) player, message.toString());
    }

    public static boolean send(Player player, String message) {
        return send((CommandSender) player, message);
    }

    public static boolean broadcastMessage(String message) {
        if (message == null || message.equals(""))
            return false;

        message = MessageUtils.colorize(message);

        Player[] players = PlayerItems.getOnlinePlayers();
        for (Player player : players) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
        }
        return true;
    }

    public static void debug(Object message) {
        // DEBUG is a constant true, so debug output always goes to the info log.
        if (DEBUG) {
            info(message);
        }
    }

    public static boolean broadcast(Object message) {
        return broadcastMessage(message.toString());
    }

    public static void info(Object message) {
        log.info(MessageUtils.colorize(message.toString()));
    }

    public static void warning(Object message) {
        log.warning(MessageUtils.colorize(message.toString()));
    }

    public static void severe(Object message) {
        log.severe(MessageUtils.colorize(message.toString()));
    }

    public static void logException(Object message, StackTraceElement stackTraceElement) {
        log.severe(message + ": " + stackTraceElement.getClassName() + "/"
                + stackTraceElement.getMethodName() + ":" + stackTraceElement.getLineNumber());
    }

    public static String getPrefix() {
        return prefix;
    }

    public static void setPrefix(String prefix) {
        Messages.prefix = prefix;
    }
}
