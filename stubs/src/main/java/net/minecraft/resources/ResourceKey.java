// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.resources;

// The key of an entry (or of a registry, under minecraft:root) in the registry named registry.
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
	public ResourceLocation m_135782_() {
		return location;
	}
}
