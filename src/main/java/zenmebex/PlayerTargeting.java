/*
 * Finds the block a player is looking at with Bukkit's getTargetBlock, within a caller-given range
 * or the default one. The Location variants return that block's location.
 */
package zenmebex;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerTargeting {
  /**
   * Maximum search distance in blocks when no range is passed.
   */
  private static final int DEFAULT_TARGET_RANGE = 30;
  
  private PlayerTargeting() {}
  
  public static Block findTargetBlock(Player player)
  {
    // A null transparent set makes Bukkit treat only air as see-through.
    return player.getTargetBlock((HashSet) null, DEFAULT_TARGET_RANGE);
  }
  
  public static Block findTargetBlock(Player player, int range)
  {
    return player.getTargetBlock((HashSet) null, range);
  }
  
  public static Location findTargetLocation(Player player)
  {
    return findTargetBlock(player).getLocation();
  }
  
  public static Location findTargetLocation(Player player, int range)
  {
    return findTargetBlock(player, range).getLocation();
  }
}
