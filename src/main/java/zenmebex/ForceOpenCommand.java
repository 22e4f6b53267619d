/*
 * Opens a crate for a named online player on the sender's behalf. The crate name is resolved
 * first, then the player, and either one missing sends a translated message and returns false. A
 * StandardCrate opens at the target's location through its own method. Other crates play the
 * effect, roll rewards, hand out items and run commands, then send the reward messages from here.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandDetails(permission = CommandConstants.PERMISSION_FORCE_OPEN, 
				usage = CommandConstants.USAGE_FORCE_OPEN, 
				description = CommandConstants.DESCRIPTION_FORCE_OPEN)
public class ForceOpenCommand extends AbstractSubCommand {

	/**
	 * Creates a handler for a subCommand
	 * @param plugin The plugin which the subCommand is registered to.
	 * @param commandInfo Settings for the command.
	 */
	public ForceOpenCommand(CratePlugin plugin, CommandSettings commandInfo) {
		super(plugin, commandInfo);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		// Never assigned, so the unknown-crate message gets a null player for its placeholders.
		Player player = null;
		String playerName = args[1];
		String crateName = args[2];
		
		// If crate doesn't exist.
		AbstractCrate crate = plugin.getCrateManager().getCrateByName(crateName);
		if(crate == null){
			Messages.send(sender, MessageUtils.applyPlaceholders(plugin.getTranslator().translate("crate.incorrect.name"), player, crate));
			return false;
		}
		
		// If player is offline
		Player target = PlayerItems.getPlayerByName(playerName);
		if(target == null){
			Messages.send(sender, MessageUtils.applyPlaceholders(plugin.getTranslator().translate("crate.player.offline"), target, crate));
			return false;
		}
       if(crate instanceof StandardCrate){
    	   ((StandardCrate) crate).openAtLocation(target, target.getLocation());
       }else{
			// Rewards are collected so that the messages go out only after every rolled reward has
			// been given.
			List<CrateReward> rewards = new ArrayList<>();
			crate.playOpenEffect(target.getLocation(), target);
			for(CrateReward reward : crate.rollRewards(target)){
					crate.giveItems(target, reward.getItems());
					crate.runCommands(target, reward.getCommands());
					rewards.add(reward);
			}
			// One combined message for all the rewards, followed by one message per reward.
			crate.sendRewardMessages(target, rewards);
			for(CrateReward reward : rewards){
				crate.sendRewardMessage(target, reward);
			}
       }
		return true;
	}

}
