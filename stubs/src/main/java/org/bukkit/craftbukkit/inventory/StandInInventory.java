// Stand-in for CraftBukkit (stubs/): an inventory. setItem stores a copy; getItem hands out the stored stack
// itself, so changing its amount changes the slot (an amount of 0 or AIR leaves the slot empty).
package org.bukkit.craftbukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory {
    private final InventoryHolder holder;
    private final InventoryType type;
    private final String title;
    private final ItemStack[] items;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public StandInInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder;
        this.type = type;
        this.items = new ItemStack[size];
        this.title = title;
    }

    /** The slots that addItem, removeItem, first and contains look at: all but a player's armour and off hand. */
    protected int storageSize() {
        return items.length;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    /** The live list: the server adds a player that opens this inventory and removes one that closes it. */
    @Override
    public List<HumanEntity> getViewers() {
        return viewers;
    }

    @Override
    public ItemStack getItem(int index) {
        ItemStack item = items[index];
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : item.clone();
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[items.length];
        for (int i = 0; i < contents.length; i++) {
            contents[i] = getItem(i);
        }
        return contents;
    }

    /** A shorter array empties the remaining slots; a longer one throws IllegalArgumentException. */
    @Override
    public void setContents(ItemStack[] contents) {
        if (contents.length > items.length) {
            throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
        }
        for (int i = 0; i < items.length; i++) {
            setItem(i, i < contents.length ? contents[i] : null);
        }
    }

    /**
     * Fills similar stacks up to the stack size, then empty slots. The map holds, by argument index, what did
     * not fit; the caller's stacks stay as they are.
     */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            ItemStack item = stacks[i].clone();
            int max = Math.min(getMaxStackSize(), item.getMaxStackSize());
            while (item.getAmount() > 0) {
                int slot = firstPartial(item, max);
                ItemStack there = slot == -1 ? null : getItem(slot);
                slot = slot == -1 ? firstEmpty() : slot;
                if (slot == -1) {
                    leftover.put(i, item);
                    break;
                }
                int have = there == null ? 0 : there.getAmount();
                int put = Math.min(max - have, item.getAmount());
                if (there == null) {
                    there = item.clone();
                    items[slot] = there;
                }
                there.setAmount(have + put);
                item.setAmount(item.getAmount() - put);
            }
        }
        return leftover;
    }

    private int firstPartial(ItemStack item, int max) {
        for (int i = 0; i < storageSize(); i++) {
            ItemStack there = getItem(i);
            if (there != null && there.getAmount() < max && there.isSimilar(item)) {
                return i;
            }
        }
        return -1;
    }

    /** Takes the amount of each from similar stacks, first slots first; the map holds what was not found. */
    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            ItemStack item = stacks[i];
            int toDelete = item.getAmount();
            while (toDelete > 0) {
                int slot = firstSimilar(item);
                if (slot == -1) {
                    ItemStack rest = item.clone();
                    rest.setAmount(toDelete);
                    leftover.put(i, rest);
                    break;
                }
                ItemStack there = getItem(slot);
                int amount = there.getAmount();
                if (amount <= toDelete) {
                    toDelete -= amount;
                    clear(slot);
                } else {
                    there.setAmount(amount - toDelete);
                    toDelete = 0;
                }
            }
        }
        return leftover;
    }

    private int firstSimilar(ItemStack item) {
        for (int i = 0; i < storageSize(); i++) {
            if (item.isSimilar(getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int first(Material material) {
        for (int i = 0; i < storageSize(); i++) {
            if (getItem(i) != null && getItem(i).getType() == material) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int firstEmpty() {
        for (int i = 0; i < storageSize(); i++) {
            if (getItem(i) == null) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void clear(int index) {
        items[index] = null;
    }
}
