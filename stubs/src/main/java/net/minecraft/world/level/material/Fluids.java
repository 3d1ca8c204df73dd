// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Fluids {
	public static final Fluid f_76191_ = BuiltInRegistries.f_257020_.registerIfAbsent(new ResourceLocation("empty"), () -> new Fluid(false));
}
