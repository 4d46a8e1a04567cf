// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe {
    private final List<Material> ingredients = new ArrayList<>();
    private final ItemStack result;

    public ShapelessRecipe(NamespacedKey key, ItemStack result) { this.result = result; }

    public void addIngredient(Material ingredient) { ingredients.add(ingredient); }
    /**
     * Gives the live list of materials, where Bukkit returns a copied list of ItemStacks.
     */
    public List<Material> getIngredientList() { return ingredients; }
    public ItemStack getResult() { return result; }
}
