// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final Inventory inventory = new Inventory(36, "inventory");
    private Inventory open;
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(Server server, String name) { this.server = server; this.name = name; }

    /**
     * Always the offline-mode id built from the name, so the same name keeps its id across runs;
     * online servers use account ids.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    public String getName() { return name; }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
    public Inventory getInventory() { return inventory; }
    public Inventory getOpenInventory() { return open; }
    public Location getLocation() { return new Location(); }
    public void sendMessage(String message) { server.print("[" + name + "] " + message); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("hears " + sound); }

    public void openInventory(Inventory inventory) {
        open = inventory;
        sendMessage("opens " + inventory.getTitle());
        server.printSlots(inventory);
    }

    public void closeInventory() {
        sendMessage("closes " + open.getTitle());
        open = null;
    }
}
