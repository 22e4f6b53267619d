package zenmebex;

import java.util.Collection;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class NullChecks {

  private NullChecks() {
  }

  /**
   * Check whether the given object is null.
   *
   * @param object
   *          object to check
   * @return true if the object is null
   */
  public static boolean isNull(Object object) {
    return object == null;
  }

  /**
   * Check whether any of the given objects are null.
   *
   * @param objects
   *          objects to check
   * @return true if any of the objects are null.
   */
  public static boolean anyNull(Object... objects) {
    // Check the objects
    for (Object object : objects) {
      // If the object is null, then return true
      if (isNull(object)) {
        return true;
      }
    }

    // Return false if none were null
    return false;
  }

  /**
   * Check whether the given string is null, empty, or equal to "".
   *
   * @param string
   *          string to check
   * @return true if the string is null, empty or equals ""
   */
  public static boolean isNull(String string) {
    // This overload is chosen only when the argument's static type is String, and it also treats
    // "" as null. anyNull uses the Object version, so "" is not counted there.
    return string == null || string.equals("") || string.isEmpty();
  }

  /**
   * Return whether the provided ItemStack is null or air.
   *
   * @param stack
   *          itemstack to check
   * @return true if the stack is null or air
   */
  public static boolean isEmptyItem(ItemStack stack) {
    // Only Material.AIR counts as empty. The stack's amount is not checked.
    return stack == null || stack.getType() == Material.AIR;
  }

  /**
   * Return whether the specified collection is empty. This includes whether
   * it's null, empty, or the size equals zero.
   *
   * @param collection
   *          collection to check
   * @return true if it's null, the contents are empty, or the size is zero.
   */
  public static boolean isEmptyCollection(Collection<?> collection) {
    // null is tested first, so isEmpty and size are never called on null.
    return collection == null || collection.isEmpty()
        || collection.size() == 0;
  }
}
