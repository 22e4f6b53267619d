/*
 * Gives one online player key items for a named crate, where args[1] is the player, args[2] the
 * crate and args[3] the amount. The checks run in the order crate, player, crate type, and each
 * failure sends a message and returns false. A non-numeric amount messages the sender and still
 * returns true.
 */
package zenmebex;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(
		permission = CommandConstants.PERMISSION_GIVE_KEY,
		usage = CommandConstants.USAGE_GIVE_KEY,
		description = CommandConstants.DESCRIPTION_GIVE_KEY
		)
public class GiveKeyCommand extends AbstractSubCommand{

	public GiveKeyCommand(CratePlugin plugin, CommandSettings commandInfo) {
		super(plugin, commandInfo);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		AbstractCrate crate = this.plugin.getCrateManager().getCrateByName(args[2]);
		// Both lookups run before any check, so the unknown-crate message can use the player in
		// its placeholders, which is null when the player is offline.
		Player owner = PlayerItems.getPlayerByName(args[1]);

		if(crate == null) {
			Messages.send(sender,
						  MessageUtils.applyPlaceholders(this.plugin.getTranslator().translate("crate.incorrect.name"),
														 owner, crate));
			return false;
		}

		if(owner == null) {
			// The offline name also goes to Messages.info, for example "givekey: Steve was
			// offline.".
			Messages.info(getCommandInfo().getCommandName() + ": " + args[1] + " was offline.");
			Messages.send(sender,
						  MessageUtils.applyPlaceholders(this.plugin.getTranslator().translate("crate.player.offline"),
														 owner, crate));
			return false;
		}

		// Keys exist only for StandardCrate and KeyCrate here, which is the reverse of
		// GiveCommand's refusal of StandardCrate.
		if(!(crate instanceof StandardCrate || crate instanceof KeyCrate)) {
			Messages.send(sender, String.format("%s You may not give %s as a key.", "%prefix%",
														crate.getCrateName()));
			return false;
		}


		try{
			crate.giveKeyItems(owner, Integer.parseInt(args[3]));
			Messages.send(owner,
						  MessageUtils.applyPlaceholders(this.plugin.getTranslator().translate("crate.player.keyrecieved"),
														 owner, crate));
		}catch(NumberFormatException e){
			Messages.send(sender,
						  MessageUtils.applyPlaceholders(this.plugin.getTranslator().translate("command.incorrect.numbers"),
														 owner, crate));
		}
		return true;
	}
}
