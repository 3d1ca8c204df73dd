// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.core;

// The game's registries as a level sees them; the stand-in's are all static (BuiltInRegistries).
public interface RegistryAccess {
	RegistryAccess EMPTY = new RegistryAccess() {
	};
}
