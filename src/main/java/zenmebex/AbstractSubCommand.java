/*
 * Base for the crate subcommands. It keeps the plugin and the CommandSettings passed in at
 * construction and forwards the name and minimum argument count from those settings. The executor
 * uses these to match a command and check it before calling the abstract execute.
 */
package zenmebex;

import org.bukkit.command.CommandSender;

public abstract class AbstractSubCommand implements SubCommand {

	protected CratePlugin plugin;
	private CommandSettings commandInfo;

	public AbstractSubCommand(CratePlugin plugin, CommandSettings commandInfo){
		this.plugin = plugin;
		this.commandInfo = commandInfo;
	}

	@Override
	public abstract boolean execute(CratePlugin plugin, CommandSender sender, String... args);

	@Override
	public String toString() {
		return commandInfo.getCommandName() + "\n" + commandInfo.getLength() + "\n";
	}

	public String getCommandName() {
		return commandInfo.getCommandName();
	}

	public int getLength() {
		return commandInfo.getLength();
	}

	public CommandSettings getCommandInfo() {
		return commandInfo;
	}

	public CratePlugin getPlugin() {
		return plugin;
	}
}
