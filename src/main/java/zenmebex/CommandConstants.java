/*
 * Compile-time constant strings for the subcommand annotations, one permission node, usage line
 * and description per subcommand. Interface fields are implicitly static final, which is why they
 * may be used as CommandDetails values. The executor reads them back through the annotation: it
 * checks the permission before running a command, shows the usage when too few arguments arrive
 * and builds the command list from usage and description.
 */
package zenmebex;

public interface CommandConstants {
	
	/**
	 * EditorCommand writes this value as a literal in its own annotation, so changing it here
	 * alone leaves the editor's permission as it was.
	 */
	String PERMISSION_EDITOR = "cr.editor";
	
	String PERMISSION_FORCE_OPEN = "cr.forceopen";
	
	String PERMISSION_HARD_RELOAD = "cr.hardreload";
	
	String PERMISSION_RELOAD = "cr.reload";
	
	String PERMISSION_RELOAD_LOCALE = "cr.reloadlocale";
	
	String PERMISSION_UPDATE = "cr.update";
	
	String PERMISSION_BUY = "cr.buy";
	
	String PERMISSION_GIVE = "cr.give";
	
	String PERMISSION_GIVE_ALL = "cr.giveall";
	
	String PERMISSION_GIVE_KEY = "cr.givekey";
	
	String PERMISSION_GIVE_ALL_KEY = "cr.giveallkey";
	
	String PERMISSION_INFO = "cr.info";
	
	String PERMISSION_LIST = "cr.list";
	
	String PERMISSION_MENU = "cr.menu";
	
	String PERMISSION_REMOVE = "cr.remove";
	
	String PERMISSION_SET = "cr.set";
	
	String PERMISSION_ADD_NPC = "cr.addnpc";
	
	String PERMISSION_REMOVE_NPC = "cr.removenpc";
	
	// Usages.
	
	String USAGE_EDITOR = "/crate editor";
	
	/**
	 * Three tokens including the subcommand name, which matches the length of 3 set for forceopen
	 * in the executor: args[0] is the name, args[1] the player and args[2] the crate.
	 */
	String USAGE_FORCE_OPEN = "/crate forceopen <player> <crateName>";
	
	String USAGE_HARD_RELOAD = "/crate hardreload";
	
	String USAGE_RELOAD = "/crate reload";
	
	String USAGE_RELOAD_LOCALE = "/crate reloadlocale";
	
	String USAGE_UPDATE = "/crate update";
	
	String USAGE_BUY = "/crate buy <crateName> <amount>";
	
	/**
	 * Four tokens here match setLength(4) for give: name, player, crate and amount.
	 */
	String USAGE_GIVE = "/crate give <player> <crateName> <amount>";
	
	String USAGE_GIVE_ALL = "/crate giveall <crateName> <amount>";
	
	String USAGE_GIVE_KEY = "/crate givekey <player> <crateName> <amount>";
	
	String USAGE_GIVE_ALL_KEY = "/crate giveallkey <crateName> <amount>";
	
	String USAGE_INFO = "/crate info <crate crateName>";
	
	String USAGE_LIST = "/crate list";
	
	String USAGE_MENU = "/crate menu";
	
	String USAGE_REMOVE = "/crate remove <crateName>";
	
	String USAGE_SET = "/crate set <crateName>";
	
	String USAGE_ADD_NPC = "/crate addnpc <npc id> <crateName>";
	
	String USAGE_REMOVE_NPC = "/crate removenpc <npc id>";

	
	// DESCRIPTIONS
	
	String DESCRIPTION_EDITOR = "Opens the editor for the plugin. (VIEW-ONLY)";
	
	String DESCRIPTION_FORCE_OPEN = "Forcefully allows any player to open a crate.";
	
	String DESCRIPTION_HARD_RELOAD = "Force reloads entire plugin.";
	
	String DESCRIPTION_RELOAD = "Reloads the plugin.";
	
	String DESCRIPTION_RELOAD_LOCALE = "Reloads the plugin's locale.";
	
	String DESCRIPTION_UPDATE = "Checks for updates.";
	
	String DESCRIPTION_BUY = "Buy a certain crate.";
	
	String DESCRIPTION_GIVE = "Gives a player a crate.";
	
	String DESCRIPTION_GIVE_ALL = "Gives all player a crate.";
	
	String DESCRIPTION_GIVE_KEY = "Gives a player a crate key.";
	
	String DESCRIPTION_GIVE_ALL_KEY = "Gives all player a crate key.";
	
	String DESCRIPTION_INFO = "Get information on a crate.";
	
	String DESCRIPTION_LIST = "List all current crate types.";
	
	String DESCRIPTION_MENU = "Opens crate menu.";
	
	String DESCRIPTION_REMOVE = "Remove a block as a crate.";
	
	String DESCRIPTION_SET = "Set a block as a crate.";
	
	String DESCRIPTION_ADD_NPC = "Set a NPC as a crate";
	
	String DESCRIPTION_REMOVE_NPC = "Remove a NPC as a crate.";
}
