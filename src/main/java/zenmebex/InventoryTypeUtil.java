package zenmebex;

import java.lang.reflect.Field;

import org.bukkit.event.inventory.InventoryType;

public class InventoryTypeUtil {

    /**
     * Check whether the given inventory type field matches the specified one.
     *
     * @param invType the inventory type
     * @param name    the name of the type to check against, must be a field of
     *                {@link InventoryType}
     * @return true if the types equal
     */
    public static boolean isInventoryType(InventoryType invType, String name) {
        Object other = getInventoryType(name);
        // == is enough because enum constants are single instances. An unknown name gives null, so
        // this is false unless invType is also null.
        return invType == other;
    }

    /*
     * Returns the InventoryType constant corresponding to the field string.
     *
     * @param field the name of the inventory type field to grab
     *
     * @return the inventory type object from the field, or null if it fails
     */
    public static Object getInventoryType(String field) {
        // A name that is not a public field of InventoryType, or a null name, throws. The catch
        // prints the exception and returns null.
        try {
            // Get the inventory type field from the class
            Field fld = InventoryType.class.getField(field);

            // Use the constant from the enum
            return InventoryType.valueOf(fld.getName());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
