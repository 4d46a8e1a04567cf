// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapelessRecipe;

public final class Bukkit {
    static Server server;

    public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(size, title); }
    public static void addRecipe(ShapelessRecipe recipe) { server.recipes.add(recipe); }

    /**
     * The permission argument is ignored and operators plus the console get the message, whereas
     * Bukkit sends it to every sender holding that permission.
     */
    public static void broadcast(String message, String permission) {
        server.players.values().stream().filter(Player::isOp).forEach(p -> p.sendMessage(message));
        server.console.sendMessage(message);
    }
}
