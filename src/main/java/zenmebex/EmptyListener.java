/*
 * A Listener with no handlers; registering it subscribes to no events.
 */
package zenmebex;

import org.bukkit.event.Listener;

public class EmptyListener implements Listener {
}
