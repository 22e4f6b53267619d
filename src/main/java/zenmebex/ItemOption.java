/*
 * Holds a crate's crate item and key item, which BaseCrate reads and replaces under the CRATE
 * option key. A null crate item is allowed, and BaseCrate.getCrateItem then returns the key item.
 */
package zenmebex;

import org.bukkit.inventory.ItemStack;

public class ItemOption extends CrateOption {

    protected ItemStack crateItem;
    protected ItemStack keyItem;

    public ItemOption(ItemStack crateItem, ItemStack keyItem) {
        this.crateItem = crateItem;
        this.keyItem = keyItem;
    }

    public void setCrateItem(ItemStack crateItem) {
        this.crateItem = crateItem;
    }

    public void setKeyItem(ItemStack keyItem) {
        this.keyItem = keyItem;
    }

    public ItemStack getCrateItem() {
        return crateItem;
    }

    public ItemStack getKeyItem() {
        return keyItem;
    }
}
