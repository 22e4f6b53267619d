package zenmebex;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Operations on an effect tied to a location. playFor and playTo also take the player involved.
 */
public interface EffectHandler
{
    void playFor(final Location location, final Player player);

    void spawnAt(final Location location);

    void playTo(final Location location, final Player player);

    void stopAt(final Location location);

    void removeAt(final Location location);
}
