/*
 * Spawns a firework entity at a location and gives it one randomly built effect. The effect has
 * two random colours for body and fade, a random shape, random flicker and trail, and a random
 * power. launch is the only public entry point; it spawns the firework, then writes the built meta
 * back onto the entity.
 */
package zenmebex;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class Fireworks
{
    private Fireworks()
    {
    }

    private static Firework spawnFirework(final org.bukkit.Location loc)
    {
        // If spawning by EntityType.FIREWORK throws IllegalArgumentException, the entity is
        // spawned by its Firework class instead.
        try
        {
            return (Firework) loc.getWorld().spawnEntity(loc, EntityType.FIREWORK);
        }
        catch (final IllegalArgumentException e)
        {
            return loc.getWorld().spawn(loc, Firework.class);
        }
    }

    public static void launch(final org.bukkit.Location loc)
    {
        final Firework firework = spawnFirework(loc);

        // The meta read from the firework is edited and then set back, so the effect and power
        // apply only through this call.
        firework.setFireworkMeta(createMeta(firework));
    }

    private static FireworkMeta createMeta(final Firework firework)
    {
        final FireworkMeta meta = firework.getFireworkMeta();

        meta.addEffect(createEffect());
        // Power is RandomUtil.nextInt(2) plus one.
        meta.setPower(RandomUtil.nextInt(2) + 1);

        return meta;
    }

    private static FireworkEffect createEffect()
    {
        final Color c1 = ColorUtil.randomColor();
        final Color c2 = ColorUtil.randomColor();
        final FireworkEffect.Type type = RandomFireworkType.randomType();
        final boolean flicker = RandomUtil.nextBoolean();
        final boolean trail = RandomUtil.nextBoolean();

        return FireworkEffect.builder().withColor(c1).withFade(c2).with(type).trail(trail).flicker(flicker).build();
    }

    private static class RandomFireworkType
    {
        public static FireworkEffect.Type randomType()
        {
            // Values 1 to 5 map to the five shapes below; typeFor returns BALL for anything else.
            final int type = RandomUtil.nextInt(5) + 1;
            return typeFor(type);
        }

        public static FireworkEffect.Type typeFor(final int type)
        {
            switch (type)
            {
                case 1:
                    return FireworkEffect.Type.BALL;
                case 2:
                    return FireworkEffect.Type.BALL_LARGE;
                case 3:
                    return FireworkEffect.Type.BURST;
                case 4:
                    return FireworkEffect.Type.CREEPER;
                case 5:
                    return FireworkEffect.Type.STAR;
                default:
                    return FireworkEffect.Type.BALL;
            }
        }
    }
}
