// Stand-in for the PlayerPoints API (stubs/): points in memory, by player UUID, starting at 0.
package org.black_ixx.playerpoints;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerPointsAPI {
    private final Map<UUID, Integer> points = new HashMap<>();

    public int look(UUID player) {
        Integer amount = points.get(player);
        return amount == null ? 0 : amount;
    }

    public boolean give(UUID player, int amount) {
        points.put(player, look(player) + amount);
        return true;
    }

    /** Refused, leaving the points as they are, when the amount is more than the player has. */
    public boolean take(UUID player, int amount) {
        return look(player) >= amount && give(player, -amount);
    }
}
