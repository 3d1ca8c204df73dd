// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
	public static final Item f_42656_ = BuiltInRegistries.f_257033_.registerIfAbsent(new ResourceLocation("name_tag"), Item::new);
}
