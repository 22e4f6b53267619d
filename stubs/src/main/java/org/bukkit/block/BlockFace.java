// Stand-in for the Bukkit 1.12 API (stubs/): the faces of a block.
package org.bukkit.block;

public enum BlockFace {
    NORTH, EAST, SOUTH, WEST, UP, DOWN, SELF
}
