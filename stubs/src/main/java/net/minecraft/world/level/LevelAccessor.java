// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public interface LevelAccessor extends LevelReader {
	MinecraftServer m_7654_();
}
