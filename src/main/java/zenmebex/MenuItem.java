/*
 * A menu slot's item with its display name and lore, rendered per viewer by getItem. getItem
 * copies the stored stack and writes the name and colorized lore onto the copy. onClick does
 * nothing here; subclasses override it to set session flags or open menus.
 */
package zenmebex;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MenuItem {

	private final String displayName;
	private final ItemStack itemStack;
	private final List<String> lore;

	public MenuItem(ItemStack item) {
		// A missing display item is replaced by an error item, and the name and lore are then read
		// from that item's meta.
		if (item == null) {
			item = ItemUtil.errorItem("&fPlease set &4displayItem&r&f for this crate.");
		}

		this.itemStack = item;
		this.displayName = item.getItemMeta().getDisplayName();
		this.lore = item.getItemMeta().getLore();
	}

	public MenuItem(String displayName, ItemStack item, String... lore) {
		// The "&r" prefix resets formatting before the given name's own color codes are
		// translated.
		this.displayName = ChatColors.translateColorCodes("&r" + displayName);
		this.itemStack = item;
		this.lore = Arrays.asList(lore);
	}

	public String getDisplayName() {
		return displayName;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

	public List<String> getLore() {
		return lore;
	}

	public ItemStack getItem(Player player) {
		// Cloning leaves the stored stack unchanged when meta is applied for this player.
		ItemStack stack = getItemStack().clone();
		return applyMeta(stack, getDisplayName(), getLore());
	}

	public void onClick(MenuSession session) {
		// Do nothing.
	}

	public static ItemStack applyMeta(ItemStack stack, String displayName, List<String> lore) {
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(displayName);
		// Null lore leaves any lore already on the stack in place. applyMeta changes and returns
		// the very stack it was given.
		if (lore != null) {
			// colorize lore
			String[] lines = new String[lore.size()];
			meta.setLore(Arrays.asList(ChatColors.translateAllColorCodes(lore.toArray(lines))));
		}
		stack.setItemMeta(meta);
		return stack;
	}
}
