/*
 * Tracks per-player cooldowns as absolute expiry times in milliseconds keyed by UUID:
 * startCooldown adds the configured length to now, setCooldown adds a given length, and the
 * remaining time is the expiry minus now.
 */
package zenmebex;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class CooldownManager extends ManagedComponent {

    private Map<UUID, Long> cooldowns;
    private long cooldownMillis;

    public CooldownManager(CratePlugin plugin) {
        super(plugin);
    }

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public boolean isOnCooldown(Player player) {
        return getRemainingCooldown(player) > 0;
    }

    public void startCooldown(Player player) {
        cooldowns.put(player.getUniqueId(), getCurrentTime() + cooldownMillis);
    }

    public void setCooldown(Player player, long millis) {
        cooldowns.put(player.getUniqueId(), getCurrentTime() + millis);
    }

    public long getRemainingCooldown(Player player) {
        try {
            // A player with no entry makes get return null, whose unboxing throws, so the catch
            // reports 0 and isOnCooldown is false; a past expiry gives a negative value, which
            // also counts as no cooldown.
            return cooldowns.get(player.getUniqueId()) - System.currentTimeMillis();
        } catch (Exception e) {
            return 0L;
        }
    }

    public void clearCooldown(Player player) {
        cooldowns.remove(player.getUniqueId());
    }

    @Override
    public boolean initialize() {
        this.cooldowns = new HashMap<>();
        return true;
    }

    @Override
    public void cleanup() {
        cooldowns = null;
    }

    public long getCooldownMillis() {
        return cooldownMillis;
    }

    public void setCooldownMillis(long cooldownMillis) {
        this.cooldownMillis = cooldownMillis;
    }
}
