/*
 * Handles /crate set. It checks that the named crate exists and is a StandardCrate, takes the
 * block the player is looking at, and asks the plugin's location registry to place the crate
 * there. Each failed step sends a translated error and returns false.
 */
package zenmebex;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(
        permission = "cr.set",
        usage = "/crate set <crateName>",
        description = "Set a block as a crate."
)
public class SetCrateCommand extends AbstractSubCommand {

    public SetCrateCommand(CratePlugin plugin, CommandSettings command) {
        super(plugin, command);
    }

    @Override
    public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
        // args[1] is the crate name from /crate set <crateName>.
        AbstractCrate crate = this.plugin.getCrateManager().getCrateByName(args[1]);
        if (crate == null) {
            Messages.send(sender, this.plugin.getTranslator().translate("crate.incorrect.name"));
            return false;
        } else if (!(crate instanceof StandardCrate)) {
            Messages.send(sender, this.plugin.getTranslator().translate("crate.key.notankey"));
            return false;
        }

        // The cast requires a player sender; other senders make it throw ClassCastException.
        Player player = (Player) sender;
        Block block = PlayerTargeting.findTargetBlock(player);
        // Air counts as no block targeted, so nothing is placed.
        if (block.getType() == Material.AIR) {
            Messages.send(sender, this.plugin.getTranslator().translate("crate.key.createerror"));
            return false;
        }

        // Returns true only when the location registry accepted the block.
        if (this.plugin.getLocationRegistry().placeCrate(crate, block)) {
            Messages.send(player, this.plugin.getTranslator().translate("crate.key.createsuccess"));
            return true;
        }

        Messages.send(player, this.plugin.getTranslator().translate("crate.key.createerror"));
        return false;
    }
}
