package zenmebex;

import org.bukkit.command.CommandSender;

@CommandDetails(permission = CommandConstants.PERMISSION_HARD_RELOAD, 
				usage = CommandConstants.USAGE_HARD_RELOAD, 
				description = CommandConstants.DESCRIPTION_HARD_RELOAD)
public class HardReloadCommand extends AbstractSubCommand {

	/**
	 * Creates a handler for a subCommand
	 * @param plugin The plugin which the subCommand is registered to.
	 * @param commandInfo Settings for the command.
	 */
	public HardReloadCommand(CratePlugin plugin, CommandSettings commandInfo) {
		super(plugin, commandInfo);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		// Same body as ReloadCommand. It reloads the plugin and reports completion with literal,
		// untranslated text.
		this.getPlugin().reload();
		Messages.send(sender, "%prefix%%green%Reload Complete!");
		return true;
	}

}
