package zenmebex;

import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.RemoteConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Utility class used for checking and managing permissions.
 */
public class PermissionUtil {

	/**
	 * Check whether a command sender has the specified permission.
	 *
	 * @param sender the command sender
	 * @param permission the permission to check for
	 * @return true if the sender has the permission
	 */
	public static boolean has(CommandSender sender, String permission) {
		// A null sender matches no branch and gets false. The cast below calls the Player overload
		// rather than this method. Unlisted sender types are refused.
		if (sender instanceof ConsoleCommandSender || sender instanceof RemoteConsoleCommandSender) {
			// Default to true for a console command sender
			return true;
		} else if (sender instanceof Player) {
			// Actually check in-game players
                return has((Player) sender, permission);
		} else if (sender instanceof BlockCommandSender) {
			// Default to true for a block command sender, like command blocks
			return true;
		}

		// Default to false
		return false;
	}

	/**
	 * Check whether a player has the specified permission.
	 *
	 * @param player player to check
	 * @param permission permission to check for
	 * @return true if the player has the permission
	 */
	public static boolean has(Player player, String permission) {
		// Bukkit resolves this, including operator status for permissions that default to op.
		return player.hasPermission(permission);
	}
}
