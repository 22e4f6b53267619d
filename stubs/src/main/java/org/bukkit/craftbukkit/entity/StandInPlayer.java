// Stand-in for CraftBukkit (stubs/): a player online. What the server sends it (messages, sounds,
// notes, particles) is printed and kept in lists for tests.
package org.bukkit.craftbukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.StandInWorld;
import org.bukkit.craftbukkit.inventory.StandInInventory;
import org.bukkit.craftbukkit.inventory.StandInPlayerInventory;
import org.bukkit.craftbukkit.inventory.StandInView;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer extends StandInWorld.StandInEntity implements Player {
    private final String name;
    private final PlayerInventory inventory = new StandInPlayerInventory(this);
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private final List<String> sounds = new ArrayList<>();
    private final List<String> notes = new ArrayList<>();
    private final List<String> particles = new ArrayList<>();
    private InventoryView view;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;
    private Block target;

    public StandInPlayer(String name) {
        super(spawnLocation(), EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
        closeInventory();
    }

    private static Location spawnLocation() {
        World world = Bukkit.getServer() == null || Bukkit.getServer().getWorlds().isEmpty() ? null : Bukkit.getServer().getWorlds().get(0);
        return world == null ? new Location(null, 0.5, 64, 0.5) : world.getSpawnLocation();
    }

    /** Everything the server has sent this player, colour codes included. */
    public List<String> getMessages() {
        return messages;
    }

    public List<String> getSounds() {
        return sounds;
    }

    public List<String> getNotes() {
        return notes;
    }

    public List<String> getParticles() {
        return particles;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    /** The block this player looks at (null: the air in front of it). */
    public void setTargetBlock(Block target) {
        this.target = target;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String permission) {
        // An op holds every permission here and anyone else only those added; in Bukkit a
        // permission's default also counts, so an op can lack one defaulting to false and a non-op
        // holds one defaulting to true.
        return op || permissions.contains(permission);
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        this.gameMode = mode;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public InventoryView getOpenInventory() {
        return view;
    }

    @Override
    public InventoryView openInventory(Inventory top) {
        if (view != null) {
            view.getTopInventory().getViewers().remove(this);
        }
        view = new StandInView(this, top, inventory);
        top.getViewers().add(this);
        return view;
    }

    @Override
    public void closeInventory() {
        if (view != null) {
            view.getTopInventory().getViewers().remove(this);
        }
        view = new StandInView(this, new StandInInventory(this, InventoryType.CRAFTING, 5, "Crafting"), inventory);
    }

    /**
     * Empty in this stub; CraftBukkit resends the inventory's contents to the client.
     */
    @Override
    public void updateInventory() {
    }

    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        // No line of sight is traced here, and the transparent set is ignored, unlike Bukkit: a
        // set target within maxDistance + 1 wins, else the block maxDistance ahead.
        if (target != null && target.getLocation().distance(location) <= maxDistance + 1) {
            return target;
        }
        Location ahead = getLocation().add(getLocation().getDirection().multiply(maxDistance));
        return location.getWorld().getBlockAt(ahead);
    }

    @Override
    public void playNote(Location location, byte instrument, byte note) {
        notes.add(instrument + ":" + note + " at " + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ());
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound + " at " + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ());
        System.out.println("[sound to " + name + "] " + sound);
    }

    @Override
    public void spawnParticle(Particle particle, Location l, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        // The offsets and extra are ignored in this stub, unlike Bukkit, which uses them for
        // spread and speed.
        particles.add(particle + " x" + count + " at " + String.format("%.2f,%.2f,%.2f", l.getX(), l.getY(), l.getZ()));
    }

    @Override
    public String toString() {
        return "CraftPlayer{name=" + name + "}";
    }
}
