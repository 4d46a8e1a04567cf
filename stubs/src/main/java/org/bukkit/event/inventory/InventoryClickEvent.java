// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
    private final Inventory view;
    private final int slot;

    public InventoryClickEvent(Player player, Inventory view, int slot) { super(player); this.view = view; this.slot = slot; }

    public Player getWhoClicked() { return getPlayer(); }
    /**
     * Returns the open inventory itself, where Bukkit gives an InventoryView spanning the top
     * inventory and the player's own.
     */
    public Inventory getView() { return view; }
    public int getRawSlot() { return slot; }
}
