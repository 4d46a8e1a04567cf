// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Fired on the calling thread and its message cannot be changed, unlike Bukkit, where it runs off
 * the main thread and setMessage alters what is sent.
 */
public class AsyncPlayerChatEvent extends Event {
    private final String message;

    public AsyncPlayerChatEvent(Player player, String message) { super(player); this.message = message; }

    public String getMessage() { return message; }
}
