package zenmebex;

import org.bukkit.command.CommandSender;

/**
 * This annotation uses literal values rather than the constants of CommandConstants.
 */
@CommandDetails(
		permission = "cr.editor", 
		usage = "/crate editor",
		description = "Opens the editor for the plugin. (VIEW-ONLY)"
		)
public class EditorCommand extends AbstractSubCommand {

	public EditorCommand(CratePlugin plugin, CommandSettings commandInfo) {
		super(plugin, commandInfo);
	}

	/**
	 * Does nothing and always returns false.
	 */
	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		return false;
	}
	
}
