package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.server.ServerCommandEvent;

public class CommandDispatcher {

  /**
   * Dispatch a console command from a plugin, while also calling a {@link
   * ServerCommandEvent}.
   *
   * @param command command to run as the console
   */
  public static void dispatchConsoleCommand(final String command) {
    TaskSequence.create().then(
        new TaskSequence.TaskRunnable() {

          @Override
          protected void run() {
            String commandLine = command;

            // An empty command throws StringIndexOutOfBoundsException. The leading slash is
            // dropped so the first word is the bare command label.
            if (command.charAt(0) == '/') {
              commandLine = command.substring(1);
            }

            ConsoleCommandSender sender = Bukkit.getServer().getConsoleSender();
            ServerCommandEvent event = new ServerCommandEvent(sender, commandLine);
            // The event fires before dispatch, but the dispatched text is always commandLine.
            // Changes a listener makes to the event are not used.
            Bukkit.getPluginManager().callEvent(event);
            Bukkit.getServer().dispatchCommand(sender, commandLine);
          }
        }).execute();
  }

  /**
   * Dispatch a command formatted for the given player as the console, while also calling a
   * {@link ServerCommandEvent}.
   *
   * @param command command to run
   * @param player player the command is formatted for
   */
  public static void dispatchPlayerCommand(String command, Player player) {
    // The slash is stripped before formatting, so the later check in dispatchConsoleCommand looks
    // at the formatted text.
    if (command.charAt(0) == '/') {
      command = command.substring(1);
    }

    dispatchConsoleCommand(MessageUtils.formatForPlayer(command, player));
  }
}
