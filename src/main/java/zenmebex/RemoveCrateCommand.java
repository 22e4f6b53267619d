/*
 * Handles /crate remove. It looks up the named crate, takes the block the player is looking at,
 * and asks the crate manager's location registry to remove that crate from the block. The
 * registry's answer decides both the success or failure message and the return value.
 */
package zenmebex;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(
        permission = "cr.remove",
        usage = "/crate remove <crateName>",
        description = "Remove a block as a crate."
)
public class RemoveCrateCommand extends AbstractSubCommand {

    public RemoveCrateCommand(CratePlugin plugin, CommandSettings command) {
        super(plugin, command);
    }

    @Override
    public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
        // args[1] holds the crate name, which is looked up in the crate manager.
        AbstractCrate crate = plugin.getCrateManager().getCrateByName(args[1]);

		if (crate == null) {
			Messages.send(sender, plugin.getTranslator().translate("crate.incorrect.name"));
			return false;
		}

		// Only players can run this; the cast throws ClassCastException for other senders.
		Player player = (Player) sender;
		Block block = PlayerTargeting.findTargetBlock(player);

		// Asks the location registry which crate of that name sits at the target block, and
		// compares the result by reference with the manager's crate.
		AbstractCrate other = plugin.getLocationRegistry().getCrateByName(args[1], block.getLocation());
		if (other == null || other != crate) Messages.send(sender, "%prefix%The location does not contain a " + crate.getCrateName());

		if (!(crate instanceof StandardCrate)) Messages.send(sender, plugin.getTranslator().translate("crate.key.notankey"));
		if (block.getType() == Material.AIR) Messages.send(sender, plugin.getTranslator().translate("crate.key.removeerror"));

		// The registry's result alone decides the message and the return value.
		if (plugin.getCrateManager().getLocationRegistry().removeCrate(crate, block)) {
			Messages.send(player, plugin.getTranslator().translate("crate.key.removesuccess"));
			return true;
		}

        Messages.send(player, plugin.getTranslator().translate("crate.key.removeerror"));
        return false;
    }
}
