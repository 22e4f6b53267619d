/*
 * Gives each online player key items for the named crate, in the amount given by the third
 * argument. Only a StandardCrate or a KeyCrate is accepted; any other type gets a refusal that
 * names the crate.
 */
package zenmebex;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(
		permission = CommandConstants.PERMISSION_GIVE_ALL_KEY,
		usage = CommandConstants.USAGE_GIVE_ALL_KEY,
		description = CommandConstants.DESCRIPTION_GIVE_ALL_KEY
		)
public class GiveAllKeyCommand extends AbstractSubCommand{

	public GiveAllKeyCommand(CratePlugin plugin, CommandSettings commandInfo) {
		super(plugin, commandInfo);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		AbstractCrate crate = this.plugin.getCrateManager().getCrateByName(args[1]);

		if(crate == null){
			Messages.send(sender, this.plugin.getTranslator().translate("crate.incorrect.name"));
			return false;
		}

		if(!(crate instanceof StandardCrate || crate instanceof KeyCrate)) {
			// The %prefix% token is passed in as an argument so that String.format does not read
			// it as a conversion in the format string.
			Messages.send(sender, String.format("%s You may not give %s as a key.", "%prefix%",
			crate.getCrateName()));
			return false;
		}

		try{
			for(Player player : PlayerItems.getOnlinePlayers()){
				// Parsing happens per player, so a bad amount throws before the first player gets
				// anything and still returns true.
				crate.giveKeyItems(player, Integer.parseInt(args[2]));
				Messages.send(player,
							  MessageUtils.applyPlaceholders(this.plugin.getTranslator().translate("crate.player.keyrecieved"),
															 player, crate));
			}
		}catch(NumberFormatException e){
			Messages.send(sender, this.plugin.getTranslator().translate("command.incorrect.numbers"));
		}
		return true;
	}
}
