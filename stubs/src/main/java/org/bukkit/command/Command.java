// Stand-in for the Bukkit 1.12 API (stubs/): a command, as plugin.yml names it.
package org.bukkit.command;

public abstract class Command {
    private final String name;
    protected String usageMessage;

    protected Command(String name) {
        this.name = name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
