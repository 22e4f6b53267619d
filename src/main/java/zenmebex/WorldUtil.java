package zenmebex;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class WorldUtil {

    private WorldUtil() {
    }

    /**
     * The worlds the server has loaded.
     */
    public static List<World> getWorlds() {
        return Bukkit.getWorlds();
    }
}
