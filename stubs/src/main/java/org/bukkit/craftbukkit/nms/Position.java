// Stand-in for NMS (stubs/): the block position shared by every version's net.minecraft.server.<v>.BlockPosition.
package org.bukkit.craftbukkit.nms;

/**
 * Fixed x, y, z coordinates, equal only to an instance of exactly the same class.
 */
public class Position {
    private final int x, y, z;

    public Position(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((Position) o).x == x && ((Position) o).y == y && ((Position) o).z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        return "BlockPosition{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
