// Stand-in for the Bukkit API.
package org.bukkit.event;

import org.bukkit.entity.Player;

/**
 * Every event here carries a player and can be cancelled; in Bukkit only events implementing
 * Cancellable can.
 */
public class Event {
    private final Player player;
    private boolean cancelled;

    public Event(Player player) { this.player = player; }

    public Player getPlayer() { return player; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
