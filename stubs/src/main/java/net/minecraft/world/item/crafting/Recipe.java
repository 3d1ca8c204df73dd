// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface Recipe<C extends Container> {
	RecipeType<?> m_6671_();

	ItemStack m_8043_(RegistryAccess registryAccess);
}
