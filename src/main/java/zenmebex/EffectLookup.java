package zenmebex;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * Particles by name, shown through the server's particle API. Servers before 1.9 have no such API,
 * so none is supported there.
 */
public enum EffectLookup {

    EXPLOSION_NORMAL,
    EXPLOSION_LARGE,
    EXPLOSION_HUGE,
    FIREWORKS_SPARK,
    WATER_BUBBLE,
    WATER_SPLASH,
    WATER_WAKE,
    SUSPENDED,
    SUSPENDED_DEPTH,
    CRIT,
    CRIT_MAGIC,
    SMOKE_NORMAL,
    SMOKE_LARGE,
    SPELL,
    SPELL_INSTANT,
    SPELL_MOB,
    SPELL_MOB_AMBIENT,
    SPELL_WITCH,
    DRIP_WATER,
    DRIP_LAVA,
    VILLAGER_ANGRY,
    VILLAGER_HAPPY,
    TOWN_AURA,
    NOTE,
    PORTAL,
    ENCHANTMENT_TABLE,
    FLAME,
    LAVA,
    FOOTSTEP,
    CLOUD,
    REDSTONE,
    SNOWBALL,
    SNOW_SHOVEL,
    SLIME,
    HEART,
    BARRIER,
    ITEM_CRACK,
    BLOCK_CRACK,
    BLOCK_DUST,
    WATER_DROP,
    ITEM_TAKE,
    MOB_APPEARANCE,
    DRAGON_BREATH,
    END_ROD,
    DAMAGE_INDICATOR,
    SWEEP_ATTACK,
    FALLING_DUST,
    TOTEM,
    SPIT;

    /**
     * Ignores case. Null for an unknown name.
     */
    public static EffectLookup getParticle(String name) {
        for (EffectLookup particle : values()) {
            if (particle.name().equalsIgnoreCase(name)) {
                return particle;
            }
        }
        return null;
    }

    /**
     * True when the running server knows this particle.
     */
    public boolean isSupported() {
        try {
            Particle.valueOf(name());
            return true;
        } catch (IllegalArgumentException | NoClassDefFoundError e) {
            return false;
        }
    }

    /**
     * Shows the particle at the location to each player in its world within range blocks. The
     * offsets spread the particles on each axis; speed is the particle's extra value.
     */
    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, int range) {
        Particle particle = Particle.valueOf(name());
        double rangeSquared = (double) range * range;
        for (Player player : center.getWorld().getPlayers()) {
            if (player.getLocation().distanceSquared(center) <= rangeSquared) {
                player.spawnParticle(particle, center, amount, offsetX, offsetY, offsetZ, speed);
            }
        }
    }
}
