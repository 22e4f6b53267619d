package zenmebex;

import org.bukkit.command.CommandSender;

@CommandDetails(permission = CommandConstants.PERMISSION_UPDATE, 
				usage = CommandConstants.USAGE_UPDATE, 
				description = CommandConstants.DESCRIPTION_UPDATE)
public class UpdateCommand extends AbstractSubCommand {

	/**
	 * Creates a handler for a subCommand
	 * @param plugin The plugin which the subCommand is registered to.
	 * @param commandInfo Settings for the command.
	 */
	public UpdateCommand(CratePlugin plugin, CommandSettings commandInfo) {
		super(plugin, commandInfo);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		// This first checker only checks. A second checker with NO_VERSION_CHECK is built only
		// when an update is available. The command returns true either way.
		UpdateChecker checker = new UpdateChecker(this.plugin, 83475, this.plugin.getFile(), UpdateChecker.DownloadMode.NO_DOWNLOAD, true);
		if(checker.getResult() == UpdateChecker.UpdateResult.UPDATE_AVAILABLE){	
			// We download a new update.
			checker = new UpdateChecker(this.plugin, 83475, this.plugin.getFile(), UpdateChecker.DownloadMode.NO_VERSION_CHECK, true);
		}else{
			Messages.send(sender, "Update not available.");
		}
		return true;
	}

}
