// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;

public class Registries {
	public static final ResourceKey<Registry<MenuType<?>>> f_256798_ = new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation("menu"));
}
