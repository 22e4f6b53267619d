/*
 * Answers /crate list with the translated list.user text, sent without placeholders, and always
 * returns true, so Bukkit adds no usage line.
 */
package zenmebex;

import org.bukkit.command.CommandSender;

@CommandDetails(
		permission = CommandConstants.PERMISSION_LIST,
		usage = CommandConstants.USAGE_LIST,
		description = CommandConstants.DESCRIPTION_LIST
		)
public class ListCommand extends AbstractSubCommand{

	public ListCommand(CratePlugin plugin, CommandSettings commandInfo) {
		super(plugin, commandInfo);
	}
	
	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		Messages.send(sender, this.plugin.getTranslator().translate("list.user"));
		return true;
	}
}
