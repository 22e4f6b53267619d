/*
 * The contract for subcommands: run with arguments and report a name.
 */
package zenmebex;

import org.bukkit.command.CommandSender;

public interface SubCommand {

	public boolean execute(CratePlugin plugin, CommandSender sender, String... args);

	public String getCommandName();
}
