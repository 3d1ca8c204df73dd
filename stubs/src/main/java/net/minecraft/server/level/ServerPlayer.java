// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	private int containerCounter;

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	public boolean m_9232_() {
		return false;
	}

	public int nextContainerCounter() {
		return containerCounter = containerCounter % 100 + 1;
	}

	// The server's part of a close: the open menu is told, and none is open any more.
	public void doCloseContainer() {
		if (f_36096_ != null)
			f_36096_.m_6877_(this);
		f_36096_ = null;
	}

	// The client is told to close too.
	@Override
	public void m_6915_() {
		doCloseContainer();
		// Calls the client directly; the game sends a close packet instead.
		Minecraft.m_91087_().f_91074_.clientSideCloseContainer();
	}
}
