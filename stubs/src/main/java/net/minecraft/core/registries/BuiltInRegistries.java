// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

/**
 * These start empty, unlike the game's, which bootstrap fills with every vanilla entry.
 */
public class BuiltInRegistries {
	public static final DefaultedRegistry<Item> f_257033_ = new DefaultedRegistry<>("item", "air");
	public static final DefaultedRegistry<Block> f_256975_ = new DefaultedRegistry<>("block", "air");
	public static final DefaultedRegistry<Fluid> f_257020_ = new DefaultedRegistry<>("fluid", "empty");
	public static final DefaultedRegistry<EntityType<?>> f_256780_ = new DefaultedRegistry<>("entity_type", "pig");
	public static final Registry<RecipeType<?>> f_256990_ = new Registry<>("recipe_type");
}
