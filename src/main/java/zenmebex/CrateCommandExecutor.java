/*
 * Bukkit executor for /crate. initialize fills a list of subcommand objects, each with its
 * settings, and onCommand routes on the first argument. version, commands and help are answered
 * here. Any other name is matched against the list and then checked in turn for player-only, the
 * annotated permission and the minimum argument count, and only then does the subcommand's execute
 * run with the full argument array. initialize must run before onCommand or register, because the
 * list is null until then and again after cleanup.
 */
package zenmebex;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CrateCommandExecutor extends ManagedComponent implements CommandExecutor{
	
	/**
	 * Registered subcommands, searched linearly by name on every command.
	 */
	private ArrayList<AbstractSubCommand> commands;

	public CrateCommandExecutor(CratePlugin plugin) {
		super(plugin);
	}
	
	/**
	 * Register commands
	 */
	@Override
	public boolean initialize() {
		// A fresh list each time, so calling initialize again replaces the entries rather than
		// duplicating them.
		commands = new ArrayList<>();
		registerCommands();
		return true;
	}

	@Override
	public void cleanup() {
		commands = null;
	}

	/**
	 * @See {@link CommandExecutor#onCommand(org.bukkit.command.CommandSender, org.bukkit.command.Command, java.lang.String, java.lang.String[])}
	 */
	@Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    	// The name is the first argument in lowercase, so "/crate BUY" matches "buy". With no
    	// arguments it is empty, which falls into the help case.
    	String name = (args.length > 0 ? args[0].toLowerCase() : "");
    	// The base permission for help. The version reply below needs no permission at all.
    	String permission = "cr.crate";
    	
    	if(name.equals("version")){
    		sendVersion(sender);
    		return true;
    	}
    	// Listing the commands needs cr.command or operator status.
    	if(name.equals("commands")){
    		if (!PermissionUtil.has(sender, "cr.command") && !sender.isOp())
			{
				Messages.send(sender, plugin.translate("command.permission.none"));
				return false;
			}
    		sendCommandList(sender);
    		return true;
    	}
    	// help, ? and an empty name all show the help text, but only to holders of cr.crate.
    	switch (name) {
		case "help":
		case "?":
		case "":
			if(PermissionUtil.has(sender, permission)){
				sendHelp(sender);
			}else{
				Messages.send(sender, plugin.translate("command.permission.none"));
				return false;
			}
			return true;
		default:
			//Checks all commands.
			for(AbstractSubCommand subCommand : commands){
				// Names are compared exactly and the first match in registration order handles the
				// command, so a later entry with the same name would never run.
				if(subCommand.getCommandName().equals(name)){
					if(!subCommand.getCommandInfo().isPermissionOptional() && !PermissionUtil.has(sender, permission)){
					}
					// Player-only commands (set, remove, buy and menu) are refused for the console
					// before any permission check.
					if(subCommand.getCommandInfo().isPlayerOnly() && !(sender instanceof Player)){
						Messages.send(sender, plugin.translate("command.playeronly.usage"));
						return false;
					}
					
					// The permission and usage come from the subclass's CommandDetails annotation,
					// not from CommandSettings.
					CommandDetails annotation = subCommand.getClass().getAnnotation(CommandDetails.class);
					
					if(subCommand.getCommandInfo().isPermissionRequired()){
						if(PermissionUtil.has(sender, annotation.permission())){
							// For example, give needs 4, so "/crate give Steve basic" (3 entries)
							// gets the usage message instead of running.
							if(args.length >= subCommand.getLength()){
								// The subcommand's result goes back to Bukkit, which shows the
								// plugin.yml usage when it is false.
								return subCommand.execute(plugin, sender, args);
							}else{
								String message = plugin.translate("command.incorrect.arguments");
								if(annotation.usage() != null){
									message += "\n" + annotation.usage();
								}
								Messages.send(sender, message);
								return false;
							}
						}else{
							Messages.send(sender, plugin.translate("command.permission.none"));
							return false;
						}
					}else{
						// A command built with permissionRequired false stops here without any
						// message. Every settings object in registerCommands keeps the default
						// true, so the built-in commands never take this path.
						return false;
					}
				}
			}
			// No registered name matched the first argument.
			Messages.send(sender, plugin.translate("command.unknown.notfound"));
			return false;
		}
    }
	
    private void sendVersion(CommandSender sender){
    	Messages.send(sender, "&6Crate Reloaded created by %green%CrateDev%light_purple%(crate_dev).%green% Enjoy!\n" + this.getPlugin().toString());
    }
    
    private void sendHelp(CommandSender sender){
    	Messages.send(sender, this.getPlugin().getTranslator().translate("help.user"));
    }

	private void sendCommandList(CommandSender sender) {
		String message = "";
    	for(AbstractSubCommand subCommand : commands){
    		CommandDetails annotation = subCommand.getClass().getAnnotation(CommandDetails.class);
    		// Each line is the usage with "/crate" wrapped in colour codes, then the description,
    		// in registration order; "/crate list" becomes "&f/crate&6&l list&r&f: List all
    		// current crate types.".
    		message += annotation.usage().replaceAll("/crate", "&f/crate&6&l") + "&r&f: " + annotation.description() + "\n";
    	}
    	Messages.send(sender, message);
	}

    /**
     * Registers a new command.
     * @param subCommand The command to be registered
     */
	public void register(AbstractSubCommand subCommand){
		// Calling this before initialize or after cleanup throws NullPointerException, since the
		// list is null then.
		addCommand(subCommand);
	}
	
	/**
	 * Length values mirror the token count of each usage string; giveall needs 3: name, crate and
	 * amount.
	 */
	private void registerCommands() {
    	
		CommandSettings forceOpenSettings = new CommandSettings.Builder("forceopen")
															.setLength(3)
															.build();
		CommandSettings reloadSettings = new CommandSettings.Builder("reload")
															.build();
		CommandSettings hardReloadSettings = new CommandSettings.Builder("hardreload")
						 									.build();
		CommandSettings reloadLocaleSettings = new CommandSettings.Builder("reloadlocale")
						 									.build();
		CommandSettings updateSettings = new CommandSettings.Builder("update")
															.build();
		CommandSettings giveSettings = new CommandSettings.Builder("give")
															.setLength(4)
															.build();
		CommandSettings giveAllSettings = new CommandSettings.Builder("giveall")
															.setLength(3)
															.build();
		CommandSettings giveKeySettings = new CommandSettings.Builder("givekey")
						 									.setLength(4)
						 									.build();
		CommandSettings giveAllKeySettings = new CommandSettings.Builder("giveallkey")
						 									.setLength(3)
						 									.build();
		CommandSettings setSettings = new CommandSettings.Builder("set")
															.setPlayerOnly(true)
															.setLength(2)
															.build();
		CommandSettings removeSettings = new CommandSettings.Builder("remove")
															.setPlayerOnly(true)
															.setLength(2)
															.build();
		CommandSettings listSettings = new CommandSettings.Builder("list")
															.build();
		CommandSettings buySettings = new CommandSettings.Builder("buy")
									 						.setPlayerOnly(true)
									 						.setLength(3)
									 						.build();
		CommandSettings menuSettings = new CommandSettings.Builder("menu")
		 													.setPlayerOnly(true)
		 													.build();
		CommandSettings infoSettings = new CommandSettings.Builder("info")
		 													.setLength(2)
		 													.build();
		CommandSettings addNPCSettings = new CommandSettings.Builder("addnpc")
		 													.build();
		CommandSettings removeNPCSettings = new CommandSettings.Builder("removenpc")
														  		   .build();

	   CommandSettings debugSettings = new CommandSettings.Builder("debug")
													 	.build();

    	// Registration order decides both which entry matches first and the order of the command
    	// list.
    	addCommand(new ForceOpenCommand(plugin, forceOpenSettings));
    	addCommand(new ReloadCommand(plugin, reloadSettings));
    	addCommand(new HardReloadCommand(plugin, hardReloadSettings));
    	
    	addCommand(new UpdateCommand(plugin, updateSettings));
    	addCommand(new GiveCommand(plugin, giveSettings));
    	addCommand(new GiveAllCommand(plugin, giveAllSettings));
    	addCommand(new GiveKeyCommand(plugin, giveKeySettings));
    	addCommand(new GiveAllKeyCommand(plugin, giveAllKeySettings));
    	addCommand(new SetCrateCommand(plugin, setSettings));
    	addCommand(new RemoveCrateCommand(plugin, removeSettings));
    	addCommand(new ListCommand(plugin, listSettings));
    	addCommand(new BuyCommand(plugin, buySettings));
    	addCommand(new MenuCommand(plugin, menuSettings));
    	addCommand(new InfoCommand(plugin, infoSettings));
    	
    }
    
    private void addCommand(AbstractSubCommand subCommand){
    	this.commands.add(subCommand);
    }
    
	public ArrayList<AbstractSubCommand> getCommands() {
		return commands;
	}

	/**
	 * The replacement list is what onCommand and the command list search from the next call on.
	 */
	public void setCommands(ArrayList<AbstractSubCommand> commands) {
		this.commands = commands;
	}

}
