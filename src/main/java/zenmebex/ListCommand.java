package zenmebex;

import org.bukkit.command.CommandSender;

@CommandDetails(
		permission = Messages2.PERMISSION_LIST,
		usage = Messages2.USAGE_LIST,
		description = Messages2.DESCRIPTION_LIST
		)
public class ListCommand extends AbstractSubCommand{

	public ListCommand(CratePlugin plugin, CommandSettings commandInfo) {
		super(plugin, commandInfo);
	}
	
	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		// The whole listing comes from the "list.user" translation. Arguments are ignored.
		Messages.send(sender, this.plugin.getTranslator().translate("list.user"));
		return true;
	}
}
