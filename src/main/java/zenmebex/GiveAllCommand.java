/*
 * Gives each online player the named crate in the amount given by the third argument, and tells
 * each receiver. An unknown crate or a StandardCrate ends the command with false and gives
 * nothing.
 */
package zenmebex;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(
		permission = CommandConstants.PERMISSION_GIVE_ALL, 
		usage = CommandConstants.USAGE_GIVE_ALL,
		description = CommandConstants.DESCRIPTION_GIVE_ALL
		)
public class GiveAllCommand extends AbstractSubCommand{

	public GiveAllCommand(CratePlugin plugin, CommandSettings commandInfo) {
		super(plugin, commandInfo);
	}
	
	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		AbstractCrate crate = this.plugin.getCrateManager().getCrateByName(args[1]);
		if(crate == null) {
			Messages.send(sender, this.plugin.getTranslator().translate("crate.incorrect.name"));
			return false;
		}
		
		// A StandardCrate is refused here, while the key commands accept it.
		if(crate instanceof StandardCrate) {
			Messages.send(sender, this.plugin.getTranslator().translate("crate.player.nogivekeycrate"));
			return false;
		}
		
		try{
			for(Player owner : PlayerItems.getOnlinePlayers()){
				// The amount is parsed inside the loop, so a non-number throws for the first
				// player before anyone receives a crate, and the sender is told while the command
				// still returns true.
				crate.give(owner, Integer.parseInt(args[2]));
				Messages.send(owner,
							  MessageUtils.applyPlaceholders(this.plugin.getTranslator().translate("crate.player.recieved"),
															 owner, crate));
			}
		}catch(NumberFormatException e) {
			Messages.send(sender, this.plugin.getTranslator().translate("command.incorrect.numbers"));
		}
		return true;
	}
}
