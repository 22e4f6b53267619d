/*
 * Shows a player the translated info text for a named crate, formatted for that player and with
 * the crate's placeholders applied.
 */
package zenmebex;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(
		permission = CommandConstants.PERMISSION_INFO, 
		usage = CommandConstants.USAGE_INFO,
		description = CommandConstants.DESCRIPTION_INFO
		)
public class InfoCommand extends AbstractSubCommand {

	public InfoCommand(CratePlugin plugin, CommandSettings commandInfo) {
		super(plugin, commandInfo);
	}
	
	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		// Checked here because info's settings leave playerOnly false, so the executor lets the
		// console through.
		if (!(sender instanceof Player)) {
			Messages.send(sender, this.plugin.getTranslator().translate("command.playeronly.usage"));
			return false;
		}
		Player player = (Player) sender;
		AbstractCrate crate = this.plugin.getCrateManager().getCrateByName(args[1]);

		if(crate == null){
			// An unknown name sends the plain translation without placeholders.
			Messages.send(sender, this.plugin.getTranslator().translate("crate.incorrect.name"));
			return false;
		}
		
		Messages.send(sender, MessageUtils.applyPlaceholders(MessageUtils.formatForPlayer(this.plugin.getTranslator().translate("info.user"), player), player, crate));
		return true;
	}
}
