package zenmebex;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(permission = CommandConstants.PERMISSION_GIVE, 
				usage = CommandConstants.USAGE_GIVE, 
				description = CommandConstants.DESCRIPTION_GIVE)
public class GiveCommand extends AbstractSubCommand {

	/**
	 * Creates a handler for a subCommand
	 * @param plugin The plugin which the subCommand is registered to.
	 * @param commandInfo Settings for the command.
	 */
	public GiveCommand(CratePlugin plugin, CommandSettings commandInfo) {
		super(plugin, commandInfo);
	}

	@Override
	public boolean execute(CratePlugin plugin,
						   CommandSender sender,
						   String... args) {
		// args[1] is the player, args[2] the crate and args[3] the amount. The executor ensures
		// four entries.
		AbstractCrate crate = this.plugin.getCrateManager().getCrateByName(args[2]);
		Player owner = PlayerItems.getPlayerByName(args[1]);
		
		// The crate is checked before the player, so an unknown crate reports only the crate
		// error.
		if(crate == null) {
			Messages.send(sender,
						  MessageUtils.applyPlaceholders(this.plugin.getTranslator().translate("crate.incorrect.name"),
														 owner, crate));
			return false;
		}
		
		if(owner == null) {
			Messages.info(getCommandInfo().getCommandName() + ": " + args[1] + " was offline.");
			Messages.send(sender,
						  MessageUtils.applyPlaceholders(this.plugin.getTranslator().translate("crate.player.offline"),
														 owner, crate));
			return false;
		}
		
		// Standard crates are refused here; givekey accepts them.
		if(crate instanceof StandardCrate) {
			Messages.send(sender,
						  MessageUtils.applyPlaceholders(this.plugin.getTranslator().translate("crate.player.nogivekeycrate"),
														 owner, crate));
			return false;
		}
		
		try{
			// Gives the crate to the owner directly. A non-number amount notifies the sender and
			// still returns true.
			crate.give(owner, Integer.parseInt(args[3]));
			Messages.send(owner,
						  MessageUtils.applyPlaceholders(this.plugin.getTranslator().translate("crate.player.recieved"),
														 owner, crate));
		}catch(NumberFormatException e){
			Messages.send(sender,
						  MessageUtils.applyPlaceholders(this.plugin.getTranslator().translate("command.incorrect.numbers"),
														 owner, crate));

		}
		return true;
	}
	
}
