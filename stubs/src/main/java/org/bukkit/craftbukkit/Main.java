// Stand-in for the server's launcher (stubs/): java -jar server.jar <plugin.jar> [--with Vault,Citizens,...]
// [--dir <folder>]. Ticks 20 times a second; each line of standard input runs on the tick loop as a
// console command, or, when it starts with '@', as what a player's game client does:
//   @join <name> [notop]         a player joins (an op, or not)   @as <name> <command line>
//   @hold <name> <slot>          holds a hotbar slot              @look <name> <x> <y> <z>
//   @click <name> left|right [<x> <y> <z>]  clicks the block looked at (or looks at x y z first)
//   @place <name> <x> <y> <z>    places the held item there
//   @block <x> <y> <z> <type>    sets a block                     @frame <name>  clicks an item frame
//   @slot <name> <raw slot> [left|right|shift|number <n>]        @inv <name>, @view <name>
//   @npc create <npc name>       @npc <name> left|right <id>     @money <name> <amount>
//   @stop
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public final class Main {
    public static void main(String[] args) throws Exception {
        File jar = null;
        File dir = new File("run");
        String[] others = new String[0];
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--with")) {
                others = args[++i].split(",");
            } else if (args[i].equals("--dir")) {
                dir = new File(args[++i]);
            } else {
                jar = new File(args[i]);
            }
        }
        if (jar == null) {
            System.out.println("Usage: java -jar server.jar <plugin.jar> [--with Vault,Citizens,...] [--dir <folder>]");
            return;
        }
        final ConcurrentLinkedQueue<String> lines = new ConcurrentLinkedQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                String line;
                while ((line = in.readLine()) != null) {
                    lines.add(line);
                }
            } catch (Exception e) {
                // standard input closed
            }
            lines.add("@stop");
        });
        reader.setDaemon(true);
        StandInServer host = StandInServer.start(dir, jar, others);
        System.out.println("Done: the server is running. Type a command, or @stop.");
        reader.start();
        long next = System.currentTimeMillis();
        while (true) {
            String line;
            while ((line = lines.poll()) != null) {
                if (line.trim().equals("@stop")) {
                    host.stop();
                    System.out.println("Server stopped.");
                    return;
                }
                try {
                    run(host, line.trim());
                } catch (Exception e) {
                    System.out.println("Could not run '" + line + "': " + e);
                }
            }
            host.tick(1);
            next += 50;
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }

    private static void run(StandInServer host, String line) throws Exception {
        if (line.isEmpty()) {
            return;
        }
        if (!line.startsWith("@")) {
            host.console(line.startsWith("/") ? line.substring(1) : line);
            return;
        }
        String[] w = line.split(" +");
        if (w[0].equals("@join")) {
            host.join(w[1], !(w.length > 2 && w[2].equals("notop")));
            return;
        }
        if (w[0].equals("@block")) {
            host.setBlock(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Material.matchMaterial(w[4]));
            return;
        }
        if (w[0].equals("@npc") && w[1].equals("create")) {
            System.out.println("NPC " + host.createNpc(w[2]).getId() + " created");
            return;
        }
        if (w[0].equals("@money")) {
            host.giveMoney(player(host, w[1]), Double.parseDouble(w[2]));
            return;
        }
        StandInPlayer p = player(host, w[1]);
        switch (w[0]) {
            case "@as":
                String command = line.substring(line.indexOf(w[1]) + w[1].length()).trim();
                host.command(p, command.startsWith("/") ? command.substring(1) : command);
                break;
            case "@hold":
                host.hold(p, Integer.parseInt(w[2]));
                break;
            case "@look":
                host.look(p, Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
                break;
            case "@click":
                if (w.length > 5) {
                    host.look(p, Integer.parseInt(w[3]), Integer.parseInt(w[4]), Integer.parseInt(w[5]));
                }
                System.out.println("cancelled: " + host.click(p, w[2].equals("right")).isCancelled());
                break;
            case "@place":
                System.out.println("cancelled: " + host.place(p, Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])).isCancelled());
                break;
            case "@frame":
                System.out.println("cancelled: " + host.clickEntity(p, EntityType.ITEM_FRAME).isCancelled());
                break;
            case "@slot":
                String how = w.length > 3 ? w[3] : "left";
                int key = w.length > 4 ? Integer.parseInt(w[4]) : 0;
                System.out.println("cancelled: " + host.clickSlot(p, Integer.parseInt(w[2]), how, key).isCancelled());
                break;
            case "@inv":
                print("inventory of " + p.getName() + ", held slot " + p.getInventory().getHeldItemSlot(), p.getInventory());
                break;
            case "@view":
                InventoryView view = p.getOpenInventory();
                print("open view '" + view.getTitle() + "' (" + view.getType() + ")", view.getTopInventory());
                break;
            case "@npc":
                host.clickNpc(p, Integer.parseInt(w[3]), w[2].equals("right"));
                break;
            default:
                System.out.println("Unknown host word " + w[0] + ": " + Arrays.toString(w));
        }
    }

    private static StandInPlayer player(StandInServer host, String name) {
        StandInPlayer p = (StandInPlayer) host.getServer().getPlayerExact(name);
        if (p == null) {
            throw new IllegalArgumentException("no player " + name + " online");
        }
        return p;
    }

    private static void print(String title, Inventory inventory) {
        System.out.println(title + ":");
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                System.out.println("  " + i + ": " + inventory.getItem(i));
            }
        }
    }
}
