/*
 * Checks that crate keys are kept out of item frames, shulker boxes, crafting-type inventories,
 * creative clicks, and the preview and animation views. Before each test a server starts, Steve
 * gets one Basic key in slot 0, and a copy of it is kept. click builds an inventory of a given
 * type, puts an item in its slot 0 and reports whether the click event was cancelled. Settings in
 * config.yml are then flipped to show which refusals they turn off.
 */
package zenmebex.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.craftbukkit.inventory.StandInInventory;
import org.bukkit.entity.EntityType;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Crate items and keys kept out of item frames, shulker boxes, crafting and crate inventories. */
class ProtectionTest extends ServerTest {
    StandInPlayer steve;
    ItemStack key;
    /**
     * A diamond with no crate marks, used as the control item.
     */
    ItemStack plainItem = new ItemStack(Material.DIAMOND, 1);

    @BeforeEach
    void setUp() throws Exception {
        start();
        steve = host.join("Steve", true);
        host.console("crate givekey Steve Basic 1");
        // The clone keeps a key usable even after slot 0 is changed.
        key = steve.getInventory().getItem(0).clone();
        // Clearing the give message leaves only the refusal texts to compare.
        steve.getMessages().clear();
    }

    /** Opens an inventory of that type with the item in its slot 0 and clicks there; true when cancelled. */
    boolean click(InventoryType type, ItemStack item, String how) {
        // The view uses the type's default size and title.
        Inventory inventory = new StandInInventory(steve, type, type.getDefaultSize(), type.getDefaultTitle());
        inventory.setItem(0, item);
        steve.openInventory(inventory);
        return host.clickSlot(steve, 0, how, 1).isCancelled();
    }

    @Test
    void itemFramesTakeNoCrateKey() {
        // The key in slot 0 blocks an item-frame click, while a pig click, or a plain item in that
        // slot, is allowed.
        assertTrue(host.clickEntity(steve, EntityType.ITEM_FRAME).isCancelled());
        assertFalse(host.clickEntity(steve, EntityType.PIG).isCancelled());
        steve.getInventory().setItem(0, plainItem);
        assertFalse(host.clickEntity(steve, EntityType.ITEM_FRAME).isCancelled());
    }

    @Test
    void shulkerBoxesTakeNoCrateKey() {
        assertTrue(click(InventoryType.SHULKER_BOX, key, "left"));
        assertEquals("[ZenmeBex] Crate items and keys cannot be put into a shulker box.", plain(steve.getMessages()));
        // One tick later the shulker box has been closed, leaving the player's own crafting view.
        host.tick(1);
        assertEquals(InventoryType.CRAFTING, steve.getOpenInventory().getType());
        // A number-key click is refused here even with a plain item in the slot, unlike a left
        // click.
        assertTrue(click(InventoryType.SHULKER_BOX, plainItem, "number"));
        assertFalse(click(InventoryType.SHULKER_BOX, plainItem, "left"));
        steve.openInventory(new StandInInventory(steve, InventoryType.SHULKER_BOX, 27, "Shulker Box")).setCursor(key);
        assertTrue(host.clickSlot(steve, 0, "left", 1).isCancelled()); // the key on the cursor into an empty slot

        // Hopper moves are checked by firing the move event directly, and only a key going into a
        // shulker box is stopped.
        Inventory hopper = new StandInInventory(null, InventoryType.HOPPER, 5, "Item Hopper");
        Inventory shulker = new StandInInventory(null, InventoryType.SHULKER_BOX, 27, "Shulker Box");
        Inventory chest = new StandInInventory(null, InventoryType.CHEST, 27, "Chest");
        assertTrue(host.call(new InventoryMoveItemEvent(hopper, key, shulker, true)).isCancelled());
        assertFalse(host.call(new InventoryMoveItemEvent(hopper, plainItem, shulker, true)).isCancelled());
        assertFalse(host.call(new InventoryMoveItemEvent(hopper, key, chest, true)).isCancelled());
    }

    @Test
    void craftingInventoriesTakeNoCrateKeyUnlessEnabled() throws Exception {
        InventoryType[] crafting = {InventoryType.ANVIL, InventoryType.BREWING, InventoryType.ENCHANTING, InventoryType.WORKBENCH, InventoryType.FURNACE};
        for (InventoryType type : crafting) {
            steve.getMessages().clear();
            assertTrue(click(type, key, "left"), type.name());
            assertEquals("[ZenmeBex] Crate items and keys cannot be used here.", plain(steve.getMessages()));
            assertFalse(click(type, plainItem, "left"), type.name());
        }
        // A chest is not a crafting inventory and takes the key.
        assertFalse(click(InventoryType.CHEST, key, "left"));
        // crafting-enabled has no indentation, so the top-level line is matched.
        setSetting("config.yml", "crafting-enabled", "true");
        for (InventoryType type : crafting) {
            assertFalse(click(type, key, "left"), type.name());
        }
    }

    @Test
    void creativeControlAndHotbarSetting() throws Exception {
        steve.setGameMode(GameMode.CREATIVE);
        // Creative mode alone changes nothing until creative-control is on.
        assertFalse(click(InventoryType.CHEST, key, "left"));
        setSetting("config.yml", "creative-control", "true");
        steve.getMessages().clear();
        assertTrue(click(InventoryType.CHEST, key, "left"));
        assertEquals("[ZenmeBex] Crate items and keys cannot be moved in creative mode.", plain(steve.getMessages()));
        assertFalse(click(InventoryType.CHEST, plainItem, "left"));
        steve.setGameMode(GameMode.SURVIVAL);
        assertFalse(click(InventoryType.CHEST, key, "left"));

        assertFalse(click(InventoryType.CHEST, plainItem, "number"));
        setSetting("config.yml", "hotbar-enabled", "false");
        // hotbar-enabled set to false refuses number-key clicks but not left clicks.
        assertTrue(click(InventoryType.CHEST, plainItem, "number"));
        assertFalse(click(InventoryType.CHEST, plainItem, "left"));
    }

    @Test
    void previewAndAnimationInventoriesAreReadOnly() throws Exception {
        host.setBlock(5, 64, 5, Material.CHEST);
        host.look(steve, 5, 64, 5);
        // Steve looks at the chest block and marks it as a Roulette crate, so a left click then
        // opens its preview.
        host.command(steve, "crate set Roulette");
        host.click(steve, false);
        assertEquals("\u00a7eRoulette Crate", steve.getOpenInventory().getTitle());
        assertTrue(host.clickSlot(steve, 0, "left", 0).isCancelled());
        assertTrue(host.clickSlot(steve, 0, "shift", 0).isCancelled());
        // After the shift click, the player's view is back to the crafting view.
        assertEquals(InventoryType.CRAFTING, steve.getOpenInventory().getType());

        host.console("crate givekey Steve Roulette 1");
        // Slot 1 holds the new key, since the Basic key still fills slot 0.
        host.hold(steve, 1);
        host.click(steve, true);
        assertEquals("\u00a7eRoulette Crate", steve.getOpenInventory().getTitle());
        assertTrue(host.clickSlot(steve, 4, "left", 0).isCancelled());
        // countSlots() - 9 is a slot in the player's own part of the view, so shift clicks from
        // below are stopped too.
        assertTrue(host.clickSlot(steve, steve.getOpenInventory().countSlots() - 9, "shift", 0).isCancelled());
        assertEquals("\u00a7eRoulette Crate", steve.getOpenInventory().getTitle());
    }
}
