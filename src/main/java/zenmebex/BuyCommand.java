package zenmebex;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(permission = CommandConstants.PERMISSION_BUY, 
				usage = CommandConstants.USAGE_BUY, 
				description = CommandConstants.DESCRIPTION_BUY)
public class BuyCommand extends AbstractSubCommand {

	/**
	 * Creates a handler for a subCommand
	 * @param plugin The plugin which the subCommand is registered to.
	 * @param commandInfo Settings for the command.
	 */
	public BuyCommand(CratePlugin plugin, CommandSettings commandInfo) {
		super(plugin, commandInfo);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		Player player;
		// buy is registered player-only, so the executor rejects other senders before this cast.
		player = (Player) sender;
		
        String crateName = args[1];
        String amount = args[2];
		AbstractCrate crate = plugin.getCrateManager().getCrateByName(crateName);

		if(NullChecks.isNull(crate)){
			Messages.send(player, MessageUtils.applyPlaceholders(plugin.getTranslator().translate("crate.incorrect.name"), player, crate));
			return false;
		}
		
		try{
			// Caps a purchase at 64. Zero and negative amounts pass this check and go on to
			// purchase. A non-number throws here and reaches the catch. Hitting the cap
			// still returns true.
			if(Integer.parseInt(amount) > 64){
				Messages.send(sender, "You can only purchase a maximum of 64 crates.");
				return true;
			}
			if(crate.purchase(player, Integer.parseInt(amount))){
				Messages.send(player, MessageUtils.applyPlaceholders(plugin.getTranslator().translate("money.transaction.complete"), player, crate));
				return true;
			}else{
				Messages.send(player, MessageUtils.applyPlaceholders(plugin.getTranslator().translate("crate.player.unabletobuy"), player, crate));
			}
		}catch(NumberFormatException e){
			Messages.send(player, MessageUtils.applyPlaceholders(plugin.getTranslator().translate("error.excp.numberformat"), player, crate));
		}
		return false;
	}
}
