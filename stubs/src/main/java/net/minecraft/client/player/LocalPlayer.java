// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

import host.GameHost;

public class LocalPlayer extends Player {
	public LocalPlayer(ClientLevel level) {
		super(level);
	}

	// The client's menu and screen close, then the server's menu (which gives its items back).
	@Override
	public void m_6915_() {
		clientSideCloseContainer();
		GameHost.get().runOnServer(() -> GameHost.get().serverPlayer().doCloseContainer());
	}

	public void clientSideCloseContainer() {
		if (f_36096_ != null)
			f_36096_.m_6877_(this);
		super.m_6915_();
		Minecraft.m_91087_().m_91152_(null);
	}
}
