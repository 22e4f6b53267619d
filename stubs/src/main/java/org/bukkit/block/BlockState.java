// Stand-in for the Bukkit 1.12 API (stubs/): a block's state at one moment.
package org.bukkit.block;

public interface BlockState {
}
