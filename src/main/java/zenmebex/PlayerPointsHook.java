/*
 * Wraps the PlayerPoints plugin, found by name when the component initializes, for reading and
 * taking a player's points.
 */
package zenmebex;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlayerPointsHook extends ManagedComponent {

    private PlayerPoints playerPoints;

    public PlayerPointsHook(CratePlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean initialize() {
        return hookPlayerPoints();
    }

    @Override
    public void cleanup() {
        plugin = null;
        playerPoints = null;
    }

    private boolean hookPlayerPoints() {
        Plugin plugin = this.plugin.getServer().getPluginManager().getPlugin("PlayerPoints");
        // Class.cast of null returns null, so without that plugin the hook stays unhooked, and
        // getPoints and takePoints must not be called then.
        playerPoints = PlayerPoints.class.cast(plugin);
        return playerPoints != null;
    }

    public boolean isHooked() {
        return playerPoints != null;
    }

    public PlayerPoints getPlayerPoints() {
        return playerPoints;
    }

    public int getPoints(Player player) {
        return playerPoints.getAPI().look(player.getUniqueId());
    }

    public boolean takePoints(Player player, int points) {
        return playerPoints.getAPI().take(player.getUniqueId(), points);
    }
}
