package zenmebex;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class LocationUtil {

  private LocationUtil() {
  }

  public static Location centerLocation(Location location) {
    World world = location.getWorld();
    int x = location.getBlockX();
    int y = location.getBlockY();
    int z = location.getBlockZ();
    // Keeps the block's integer Y and moves X and Z to the block's middle. For example, x=-3 gives
    // -2.5 and z=10 gives 10.5. Yaw and pitch are not carried over.
    return new Location(world, toBlockCenter(x), y, toBlockCenter(z));
  }

  private static double toBlockCenter(int x) {
    return x + 0.5;
  }

  /**
   * Returns a random location between two locations.
   *
   * @param loc1
   *          first location
   * @param loc2
   *          second location
   * @return a random location between the two locations
   */
  public static Location randomLocationBetween(Location loc1, Location loc2) {
    // Separate the two locations coordinates
    double x1 = loc1.getX();
    double y1 = loc1.getY();
    double z1 = loc1.getZ();

    // Only coordinates are read from loc2. The result always uses loc1's world.
    double x2 = loc2.getX();
    double y2 = loc2.getY();
    double z2 = loc2.getZ();

    // Bound the random to the difference
    double rx = RandomUtil.nextDouble(x2 - x1) + x1;
    double ry = RandomUtil.nextDouble(y2 - y1) + y1;
    double rz = RandomUtil.nextDouble(z2 - z1) + z1;

    // Return the random location within the parameters
    return new Location(loc1.getWorld(), rx, ry, rz);
  }

  /**
   * Check whether the two locations point indicate the same block.
   *
   * @param loc1
   *          first location
   * @param loc2
   *          second location
   *
   * @return true if the X,Y,Z of the block's at the locations are the same
   */
  public static boolean isSameBlockLocation(Location loc1, Location loc2) {
    return isSameBlock(loc1.getBlock(), loc2.getBlock());
  }

  /**
   * Check whether the two given blocks represent the same block.
   *
   * @param block1
   *          the first block
   * @param block2
   *          the second block
   * @return true if the blocks equal
   */
  public static boolean isSameBlock(Block block1, Block block2) {
    // Worlds are compared by reference, so the blocks match only when both resolve to the same
    // World object.
    boolean world = isSameReference(block1.getWorld(), block2.getWorld());
    boolean x = block1.getX() == block2.getX();
    boolean y = block1.getY() == block2.getY();
    boolean z = block1.getZ() == block2.getZ();
    return world && x && y && z;
  }

  /**
   * Check whether two blocks are the same block and of the same type.
   *
   * @param block1
   *          block to compare to
   * @param block2
   *          block to compare
   * @return true if the materials and the blocks are the same
   */
  public static boolean isSameBlockAndType(Block block1, Block block2) {
    // Material is an enum, so == compares types exactly.
    boolean material = isSameReference(block1.getType(), block2.getType());
    boolean block = isSameBlock(block1, block2);
    return material && block;
  }

  public static String blockToString(Block block) {
    return block.getX() + ":" + block.getY() + ":" + block.getZ();
  }

  public static String locationToString(Location location) {
    // The cast truncates toward zero, so x=-0.5 prints as 0 while getBlockX gives -1. For negative
    // coordinates this can differ from blockToString.
    return (int) location.getX() + ":" + (int) location.getY() + ":" + (int) location.getZ();
  }

  public static Location parseLocation(World world, String string) {
    // Null or empty input returns null rather than throwing.
    if (string == null || string.equals(""))
      return null;

    // Expects at least three colon-separated numbers. Fewer parts throw
    // ArrayIndexOutOfBoundsException, non-numbers throw NumberFormatException, and extra parts are
    // ignored.
    String[] parts = string.split(":");
    return new Location(world, Double.parseDouble(parts[0]),
        Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
  }

  private static boolean isSameReference(Object obj1, Object obj2) {
    return obj1 == obj2;
  }
}
