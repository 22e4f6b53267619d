/*
 * Opens the main crate menu for the sending player. It reads the menu settings from the crate
 * manager and builds a 54-slot menu (six rows of nine) with that title and the three configured
 * items. It then opens that menu.
 */
package zenmebex;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(
        permission = "cr.menu",
        usage = "/crate menu",
        description = "Opens crate menu."
)
public class MenuCommand extends AbstractSubCommand {

	public MenuCommand(CratePlugin plugin, CommandSettings command) {
		super(plugin, command);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		// The sender must be a player; any other sender makes this cast throw ClassCastException.
		Player player = (Player) sender;
        CrateKeyBalance menu = plugin.getCrateManager().getMenu();
        CrateMenu crateMenu = new CrateMenu(menu.getDisplayName(), 54, plugin);

        crateMenu.loadDefaultItems(menu.getPrimaryItem(), menu.getSecondaryItem(), menu.getTertiaryItem());
        crateMenu.openMenu(player);
		return true;
	}
}
