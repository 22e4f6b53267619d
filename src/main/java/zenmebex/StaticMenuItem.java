/*
 * A menu item whose single stored stack is shown unchanged to every viewer, with no per-player
 * copy.
 */
package zenmebex;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StaticMenuItem extends MenuItem {

    public StaticMenuItem(String displayName, ItemStack item, String... lore) {
        super(displayName, item, lore);
        // Meta is applied once here, to the stored stack, because getItem returns that stack
        // without copying it. The item-only constructor uses the stack's existing meta as given.
        applyMeta(getItemStack(), getDisplayName(), getLore());
    }

    public StaticMenuItem(ItemStack item) {
        super(item);
    }

    @Override
    public ItemStack getItem(Player player) {
        return getItemStack();
    }
}
