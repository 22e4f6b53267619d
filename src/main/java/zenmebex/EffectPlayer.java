/*
 * Parses four comma-separated effect lists, one per trigger, from the constructor's strings into
 * CrateEffect objects, then plays them either once through playTriggered or, for the dormant list,
 * as repeating scheduler tasks. startEffects schedules one timer per dormant effect at a
 * block-centred location and records the tasks under that location's string form. stopEffects and
 * stopAll cancel those recorded tasks and drop their entries. Centring the location the same way
 * in start and stop is what lets the keys match.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class EffectPlayer extends CrateOption
{
    private List<CrateEffect> onOpenEffects = new ArrayList<>();
    private List<CrateEffect> dormantEffects = new ArrayList<>();
    private List<CrateEffect> dormantRouletteEffects = new ArrayList<>();
    private List<CrateEffect> onRouletteEndEffects = new ArrayList<>();

    /**
     * Keyed by the toString of a centred location; each value holds the tasks one startEffects
     * call scheduled there. A concurrent map lets entries be removed while its entry set is being
     * iterated.
     */
    private Map<String, List<BukkitRunnable>> runningTasks = new ConcurrentHashMap<>();

    public enum Trigger
    {
        ON_OPEN, DORMANT_EFFECT, DORMANT_ROULETTE, ON_ROULETTE_END;

        public static Trigger[] copyValues()
        {
            return values().clone();
        }

        /**
         * Matches the exact, case-sensitive constant name; any other string makes valueOf throw
         * IllegalArgumentException.
         */
        public static Trigger fromString(final String trigger)
        {
            return Trigger.valueOf(Trigger.class, trigger);
        }
    }

    /**
     * Expects at least four strings in trigger order: on open, dormant, dormant roulette, roulette
     * end. Fewer make parse throw ArrayIndexOutOfBoundsException.
     */
    public EffectPlayer(final String... effects)
    {
        parse(effects);
    }

    public void startEffects(final Location location)
    {
        final List<BukkitRunnable> activeTasks = new ArrayList<>();
        final Location centre = LocationUtil.centerLocation(location);

        for (final CrateEffect effect : dormantEffects)
        {
            // Each task first runs 10 ticks after scheduling; particle effects then repeat every 4
            // ticks and all others every 10.
            long period = 10;
            if (effect instanceof ParticleEffect)
            {
                period = 4;
            }

            final BukkitRunnable task = effect.createTask(centre);
            task.runTaskTimer(CratePlugin.getInstance(), 10, period);
            activeTasks.add(task);
        }

        runningTasks.put(centre.toString(), activeTasks);
    }

    public void stopEffects(final Location location)
    {
        final Location centre = LocationUtil.centerLocation(location);

        for (final Map.Entry<String, List<BukkitRunnable>> effectTasksList : runningTasks.entrySet())
        {
            // Keys are compared ignoring case, against the same centred form that startEffects
            // stored.
            if (centre.toString().equalsIgnoreCase(effectTasksList.getKey()))
            {
                for (final BukkitRunnable effectTask : effectTasksList.getValue())
                {
                    effectTask.cancel();
                }

                runningTasks.remove(effectTasksList.getKey());
            }
        }
    }

    public void stopAll()
    {
        for (final Map.Entry<String, List<BukkitRunnable>> effectTasksList : runningTasks.entrySet())
        {
            for (final BukkitRunnable effectTask : effectTasksList.getValue())
            {
                effectTask.cancel();
            }

            runningTasks.remove(effectTasksList.getKey());
        }
    }

    /**
     * Plays every effect in the trigger's list once, with no scheduling; DORMANT_EFFECT here plays
     * the same list that startEffects repeats.
     */
    public void playTriggered(final Location location, final Trigger trigger, final Player player)
    {
        switch (trigger)
        {
            case ON_OPEN:
                playEffects(location, onOpenEffects, player);
                break;
            case DORMANT_EFFECT:
                playEffects(location, dormantEffects, player);
                break;
            case DORMANT_ROULETTE:
                playEffects(location, dormantRouletteEffects, player);
                break;
            case ON_ROULETTE_END:
                playEffects(location, onRouletteEndEffects, player);
                break;
            default:
                break;
        }
    }

    public void playEffects(final Location location, final List<CrateEffect> effects, final Player player)
    {
        for (final CrateEffect effect : effects)
        {
            effect.playFor(location, player);
        }
    }

    private void parse(final String[] serialized)
    {
        onOpenEffects = parseEffects(serialized[0]);
        dormantEffects = parseEffects(serialized[1]);
        dormantRouletteEffects = parseEffects(serialized[2]);
        onRouletteEndEffects = parseEffects(serialized[3]);
    }

    private List<CrateEffect> parseEffects(final String serialized)
    {
        // Each comma-separated entry becomes one effect, in order; surrounding spaces are trimmed
        // later in parseEffect.
        final String[] effects = serialized.split(",");
        final List<CrateEffect> parsed = new ArrayList<>();

        for (final String effect : effects)
        {
            parsed.add(parseEffect(effect));
        }

        return parsed;
    }

    private CrateEffect parseEffect(final String serialized)
    {
        // Example: " flame:5 " becomes "FLAME:5", which yields ParticleEffect("FLAME", "5"), and
        // "FLAME" alone is then used as the name for the sound and particle checks below.
        String effectType = serialized.trim().toUpperCase();
        CrateEffect effect;

        if (effectType.contains(":"))
        {
            final String[] components = effectType.split(":");
            effect = new ParticleEffect(components[0], components[1]);
            effectType = components[0];
        }
        else
        {
            effect = new CrateEffect(effectType);
        }

        // A name that matches a Sound constant makes the effect a sound. For any other name
        // Sound.valueOf throws, the exception is swallowed, and lookup falls through to the
        // switch.
        try
        {
            final Sound sound = Sound.valueOf(effectType);

            if (sound != null)
            {
                return effect.setSound(sound);
            }
        }
        catch (final Exception ex)
        {
            // we don't care
        }

        // The remaining names are tried in order: FIREWORK, the literal "MOBSPAWNER FLAMES" with
        // its space, and otherwise a particle from EffectLookup.
        switch (effectType)
        {
            case "FIREWORK":
                return effect.setFirework(true);

            case "MOBSPAWNER FLAMES":
                return effect.setEffect(Effect.MOBSPAWNER_FLAMES);

            default:
                return effect.setParticle(EffectLookup.getParticle(effectType));
        }
    }
}
