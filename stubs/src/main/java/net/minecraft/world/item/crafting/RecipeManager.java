// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.world.item.crafting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
	// Read by reflection under this name (ObfuscationReflectionHelper), as in the game.
	private final Map<ResourceLocation, Recipe<?>> f_199900_ = new ConcurrentHashMap<>();

	public void add(ResourceLocation id, Recipe<?> recipe) {
		f_199900_.put(id, recipe);
	}
}
