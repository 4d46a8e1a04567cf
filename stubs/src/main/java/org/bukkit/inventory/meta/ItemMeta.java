// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {
    private final PersistentDataContainer data = new PersistentDataContainer();
    private String displayName = "";
    private List<String> lore = new ArrayList<>();
    private Integer customModelData;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    /**
     * Starts empty and returns the live list; Bukkit returns null when no lore is set and a copy
     * otherwise.
     */
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = lore; }
    public void setCustomModelData(Integer customModelData) { this.customModelData = customModelData; }
    public PersistentDataContainer getPersistentDataContainer() { return data; }
}
