// Stand-in for CraftBukkit (stubs/): a flat world of air with blocks set by the host or the plugin,
// its entities (players, fireworks, dropped items) and the effects and sounds played in it.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.inventory.StandInInventory;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;

public class StandInWorld implements World {
    private final String name;
    private final Map<String, StandInBlock> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** What was played here, one line each ("effect MOBSPAWNER_FLAMES at 1,2,3"), for tests. */
    public final List<String> effects = new ArrayList<>();

    public StandInWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        String key = x + "," + y + "," + z;
        StandInBlock block = blocks.get(key);
        if (block == null) {
            block = new StandInBlock(x, y, z);
            blocks.put(key, block);
        }
        return block;
    }

    @Override
    public Block getBlockAt(Location l) {
        return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ());
    }

    @Override
    public Location getSpawnLocation() {
        // A fixed spawn, unlike a real world, whose spawn comes from its data and can be moved.
        return new Location(this, 0.5, 64, 0.5);
    }

    @Override
    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof Player) {
                players.add((Player) e);
            }
        }
        return players;
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public void addEntity(Entity e) {
        entities.add(e);
    }

    public void removeEntity(Entity e) {
        entities.remove(e);
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        if (type == EntityType.FIREWORK) {
            return spawn(location, Firework.class);
        }
        // Types other than fireworks become plain entities, so casting the result to e.g.
        // ItemFrame fails, unlike Bukkit.
        StandInEntity entity = new StandInEntity(location, type);
        entities.add(entity);
        return entity;
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        if (clazz != Firework.class) {
            // Bukkit spawns any spawnable entity class; this stub refuses every class but
            // Firework.
            throw new IllegalArgumentException("The stand-in world spawns fireworks only");
        }
        StandInFirework firework = new StandInFirework(location);
        entities.add(firework);
        return clazz.cast(firework);
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        StandInItem drop = new StandInItem(location, item.clone());
        entities.add(drop);
        return drop;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // Bukkit gives a naturally dropped item a small random offset; here it lands exactly at
        // the location.
        return dropItem(location, item);
    }

    @Override
    public void playEffect(Location location, Effect effect, int data, int radius) {
        // Only recorded: data and radius are ignored and no player sees it, unlike Bukkit.
        effects.add("effect " + effect + " at " + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ());
    }

    /** A block of this world; a chest keeps its inventory while it stays a chest. */
    public class StandInBlock implements Block {
        private final int x;
        private final int y;
        private final int z;
        private Material type = Material.AIR;
        private Inventory chestInventory;

        StandInBlock(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public Material getType() {
            return type;
        }

        @Override
        public void setType(Material type) {
            // Bukkit's setType applies physics by default; here nothing else reacts to the change.
            this.type = type;
            if (type != Material.CHEST) {
                chestInventory = null;
            }
        }

        @Override
        public int getTypeId() {
            return type.getId();
        }

        @Override
        public World getWorld() {
            return StandInWorld.this;
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }

        @Override
        public int getZ() {
            return z;
        }

        @Override
        public Location getLocation() {
            return new Location(StandInWorld.this, x, y, z);
        }

        @Override
        public BlockState getState() {
            if (type == Material.CHEST) {
                return new ChestState();
            }
            return new State();
        }

        @Override
        public String toString() {
            return type + "@" + x + "," + y + "," + z;
        }

        class State implements BlockState {
        }

        class ChestState extends State implements Chest {
            @Override
            public Inventory getInventory() {
                if (chestInventory == null) {
                    // Always one 27-slot chest, even beside another chest, where Bukkit gives the
                    // double-chest inventory.
                    chestInventory = new StandInInventory(this, InventoryType.CHEST, 27, "Chest");
                }
                return chestInventory;
            }
        }
    }

    /** A plain entity at a location; the players' base too. */
    public static class StandInEntity implements Entity {
        private final UUID id;
        private final EntityType type;
        protected Location location;
        private Vector velocity = new Vector();

        StandInEntity(Location location, EntityType type) {
            this(location, type, UUID.randomUUID());
        }

        protected StandInEntity(Location location, EntityType type, UUID id) {
            this.location = location.clone();
            this.type = type;
            this.id = id;
        }

        @Override
        public Location getLocation() {
            return location.clone();
        }

        @Override
        public World getWorld() {
            return location.getWorld();
        }

        @Override
        public UUID getUniqueId() {
            return id;
        }

        @Override
        public EntityType getType() {
            return type;
        }

        @Override
        public Vector getVelocity() {
            return velocity.clone();
        }

        @Override
        public void setVelocity(Vector velocity) {
            this.velocity = velocity.clone();
        }

        @Override
        public boolean teleport(Location location) {
            // Always succeeds and fires no event; Bukkit can refuse, for example for a dead
            // entity.
            this.location = location.clone();
            return true;
        }
    }

    static class StandInFirework extends StandInEntity implements Firework {
        private FireworkMeta meta = (FireworkMeta) new ItemStack(Material.FIREWORK).getItemMeta();

        StandInFirework(Location location) {
            super(location, EntityType.FIREWORK);
        }

        @Override
        public FireworkMeta getFireworkMeta() {
            return (FireworkMeta) meta.clone();
        }

        @Override
        public void setFireworkMeta(FireworkMeta meta) {
            this.meta = (FireworkMeta) meta.clone();
            // Bukkit logs nothing here; the log line is this stub's own.
            Bukkit.getLogger().info("Firework at " + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ() + ": " + meta.getEffects());
        }
    }

    static class StandInItem extends StandInEntity implements Item {
        private final ItemStack item;

        StandInItem(Location location, ItemStack item) {
            super(location, EntityType.DROPPED_ITEM);
            this.item = item;
        }
    }
}
