package zenmebex;

import org.bukkit.command.CommandSender;

@CommandDetails(permission = CommandConstants.PERMISSION_RELOAD, 
				usage = CommandConstants.USAGE_RELOAD, 
				description = CommandConstants.DESCRIPTION_RELOAD)
public class ReloadCommand extends AbstractSubCommand {

	/**
	 * Creates a handler for a subCommand
	 * @param plugin The plugin which the subCommand is registered to.
	 * @param commandInfo Settings for the command.
	 */
	public ReloadCommand(CratePlugin plugin, CommandSettings commandInfo) {
		super(plugin, commandInfo);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		// Uses the plugin stored at construction rather than the argument. The executor passes its
		// same plugin field for both.
		this.getPlugin().reload();
		Messages.send(sender, "%prefix%%green%Reload Complete!");
		return true;
	}

}
