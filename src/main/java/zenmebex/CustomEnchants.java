package zenmebex;

import java.lang.reflect.Field;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

/**
 * The glow enchantment: it makes an item shine and does nothing else. Item strings name it as
 * enchantment id 300.
 */
public class CustomEnchants {

    static final int GLOW_ID = 300;

    private static Enchantment glow;

    private CustomEnchants() {
    }

    /**
     * Registers the enchantment with the server on first use. One registered earlier, by a
     * previous load of the plugin, is taken as it is, so it is registered once.
     */
    public static Enchantment getGlowEnchant() {
        if (glow == null) {
            Enchantment registered = Enchantment.getById(GLOW_ID);
            if (registered == null) {
                registered = new Glow(GLOW_ID);
                allowRegistration();
                Enchantment.registerEnchantment(registered);
            }
            glow = registered;
        }
        return glow;
    }

    /**
     * The server stops taking new enchantments once it has started; this opens its registry again.
     */
    private static void allowRegistration() {
        try {
            Field acceptingNew = Enchantment.class.getDeclaredField("acceptingNew");
            acceptingNew.setAccessible(true);
            acceptingNew.set(null, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Messages.warning("Unable to open the enchantment registry: " + e.getMessage());
        }
    }

    private static class Glow extends Enchantment {

        Glow(int id) {
            super(id);
        }

        @Override
        public String getName() {
            return "Glow";
        }

        @Override
        public int getMaxLevel() {
            return 1;
        }

        @Override
        public int getStartLevel() {
            return 1;
        }

        @Override
        public EnchantmentTarget getItemTarget() {
            return EnchantmentTarget.ALL;
        }

        @Override
        public boolean isTreasure() {
            return false;
        }

        @Override
        public boolean isCursed() {
            return false;
        }

        @Override
        public boolean conflictsWith(Enchantment other) {
            return false;
        }

        @Override
        public boolean canEnchantItem(ItemStack item) {
            return true;
        }
    }
}
