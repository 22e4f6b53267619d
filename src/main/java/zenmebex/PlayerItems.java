/*
 * Gives, removes and finds items in player inventories, schedules inventory closes and refreshes
 * through the plugin's scheduler, looks up online players, and pushes a player back using the
 * configured pushback multipliers. Calls whose API differs between server versions are made by
 * method name through Reflect, and those helpers return null instead of throwing.
 */
package zenmebex;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class PlayerItems {

    private PlayerItems() {
    }

    /**
     * Caps a give request at 36 slots of 64 items, which is 2304.
     */
    private static int maxGiveAmount = 64 * 36;

    /**
     * Calls addItem with the whole stack once per count, so amount equals items given only for a
     * one-item stack; once no slot is free, each remaining copy drops at the player's location. A
     * request of 3000 with five free slots becomes 320.
     */
    public static void giveItems(Player p, ItemStack is, int amount) {
        // Oversized requests are capped to what the free slots can hold
        if (amount > maxGiveAmount) {
            amount = countEmptySlots(p) * 64;
        }
        for (int i = 0; i < amount; i++) {
            if (isInventoryFull(p)) {
                p.getWorld().dropItemNaturally(p.getLocation(), is);
            } else {
                p.getInventory().addItem(is);
            }
        }
    }

    /**
     * Only null entries of getContents count as free, so a slot holding a partial stack is not
     * counted.
     */
    public static int countEmptySlots(Player p) {
        int i = 0;
        ItemStack[] items = p.getInventory().getContents();
        for (ItemStack it : items) {
            if (it == null) {
                i++;
            }
        }
        return i;
    }

    /**
     * Delay is in server ticks.
     */
    public static void closeInventoryLater(final Player p, final long delay) {
        new BukkitRunnable() {
            public void run() {
                p.closeInventory();
            }
        }.runTaskLater(CratePlugin.getInstance(), delay);
    }

    /**
     * Refreshes the client one tick later and returns true regardless.
     */
    public static boolean updateInventoryLater(final Player p) {
        new BukkitRunnable() {
            public void run() {
                p.updateInventory();
            }
        }.runTaskLater(CratePlugin.getInstance(), 1L);
        return true;
    }

    /**
     * Any exception, or a result that is not an ItemStack, gives null rather than an error.
     */
    public static ItemStack getMainHandItem(Player p) {
        try {
            Object item = Reflect.getMethod(PlayerInventory.class, "getItemInMainHand").invoke(p.getInventory());
            if (!(item instanceof ItemStack)) {
                return null;
            }
            return (ItemStack) item;
        } catch (Exception e) {
            return null;
        }
    }

    public static ItemStack getOffHandItem(Player p) {
        try {
            Object item = Reflect.getMethod(PlayerInventory.class, "getItemInOffHand").invoke(p.getInventory());
            if (!(item instanceof ItemStack)) {
                return null;
            }
            return (ItemStack) item;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when the lookup fails or yields something other than an EquipmentSlot.
     */
    public static Object getHand(PlayerInteractEvent e) {
        try {
            Object hand = Reflect.getMethod(PlayerInteractEvent.class, "getHand").invoke(e);
            if (!(hand instanceof EquipmentSlot)) {
                return null;
            }
            return hand;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * At exactly one item, the held stack is removed through removeItem instead of being set to an
     * amount of zero.
     */
    public static void removeHeldItem(Player p) {
        if (p.getItemInHand().getAmount() != 1) {
            p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
        } else {
            p.getInventory().removeItem(p.getItemInHand());
        }
    }

    public static void removeOneItem(Player p, ItemStack is) {
        if (is.getAmount() != 1) {
            is.setAmount(is.getAmount() - 1);
        } else {
            p.getInventory().removeItem(is);
        }
    }

    public static boolean isInventoryFull(Player p) {
        if (p.getInventory().firstEmpty() == -1) {
            return true;
        }
        return false;
    }

    public static int firstEmptySlot(Player p) {
        return p.getInventory().firstEmpty();
    }

    /**
     * Returns the first case-insensitive name match, or null.
     */
    public static Player getPlayerByName(String name) {
        for (Player p : getOnlinePlayers()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Accepts either a Collection or a Player array; on failure it logs only the first stack frame
     * and returns null, as it does for any other return type.
     */
    public static Player[] getOnlinePlayers() {
        try {
            Object obj = Reflect.getMethod(Server.class, "getOnlinePlayers").invoke(Bukkit.getServer());
            if (obj instanceof Collection<?>) {
                @SuppressWarnings("unchecked")
                Collection<Player> players = (Collection<Player>) obj;
                return players.toArray(new Player[players.size()]);
            } else if (obj instanceof Player[]) {
                return (Player[]) obj;
            }
        } catch (Exception e) {
            Messages.logException("Unable to get online players", e.getStackTrace()[0]);
        }
        return null;
    }

    public static void knockback(Player p, Location loc) {
        Location sub = p.getLocation().subtract(loc);
        // getDirection reads the yaw and pitch that the subtracted location keeps from the player,
        // so the push runs opposite the player's facing at length 1.4.
        Vector v = sub.getDirection().normalize().multiply(-1.4D);
        CrateManager.CrateSettings.PushbackModifiers knockback = CratePlugin.getInstance().getCrateManager().getSettings().getPushback();
        // Damps steep upward pushes: a y of 1.2 becomes 0.54.
        if (v.getY() >= 1.15D) {
            v.setY(v.getY() * 0.45D);
        } else if (v.getY() >= 1.0D) {
            v.setY(v.getY() * 0.6D);
        } else if (v.getY() >= 0.8D) {
            v.setY(v.getY() * 0.85D);
        }
        // Turns flat or downward pushes upward with a 0.3 lift, so a player facing straight up (y
        // of -1.4) gets a y of 1.7.
        if (v.getY() <= 0.0D) {
            v.setY(-v.getY() + 0.3D);
        }
        // Boosts the push by 1.2 on each horizontal axis where the player is within one block of
        // loc.
        if (Math.abs(sub.getX()) <= 1.0D) {
            v.setX(v.getX() * 1.2D);
        }
        if (Math.abs(sub.getZ()) <= 1.0D) {
            v.setZ(v.getZ() * 1.2D);
        }
        double x = v.getX() * knockback.getX();
        double y = v.getY() * knockback.getY();
        double z = v.getZ() * knockback.getZ();
        // Only values of 3 or more are halved, so an x of 4 becomes 2 while large negative
        // components keep their full size.
        if (x >= 3.0D) {
            x *= 0.5D;
        }
        if (y >= 3.0D) {
            y *= 0.5D;
        }
        if (z >= 3.0D) {
            z *= 0.5D;
        }
        v.setX(x);
        v.setY(y);
        v.setZ(z);
        p.setVelocity(v);
    }
}
