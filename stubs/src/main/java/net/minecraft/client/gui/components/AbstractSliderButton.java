// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Clicks and drags leave the value alone here, unlike Minecraft's slider, which moves it.
 */
public abstract class AbstractSliderButton extends AbstractWidget {
	// Position along the slider, 0..1.
	protected double f_93577_;

	public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.f_93577_ = value;
	}

	protected abstract void m_5695_();

	protected abstract void m_5697_();
}
