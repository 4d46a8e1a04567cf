// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material { BARRIER, BEDROCK, BOOK, CHEST, EMERALD_BLOCK, PAPER, PLAYER_HEAD, PURPLE_STAINED_GLASS_PANE, WRITABLE_BOOK }
