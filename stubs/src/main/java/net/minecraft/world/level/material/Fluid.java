// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.world.level.material;

public class Fluid {
	private final FluidState defaultState;

	public Fluid(boolean source) {
		this.defaultState = new FluidState(source);
	}

	public final FluidState m_76145_() {
		return defaultState;
	}
}
