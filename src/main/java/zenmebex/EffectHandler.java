package zenmebex;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Operations on an effect tied to a location. playFor and playSound also take the player involved.
 */
public interface EffectHandler
{
    void playFor(final Location location, final Player player);

    void playWorldEffect(final Location location);

    void playSound(final Location location, final Player player);

    void launchFirework(final Location location);

    void showParticles(final Location location);
}
