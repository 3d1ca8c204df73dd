// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;

public interface LevelReader extends BlockGetter {
	// The stand-in's world is loaded everywhere.
	default boolean m_46805_(BlockPos pos) {
		return true;
	}

	RegistryAccess m_9598_();

	boolean m_5776_();
}
