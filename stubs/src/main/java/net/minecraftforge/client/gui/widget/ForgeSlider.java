// Stand-in for Forge 47 (see README): only what the mod calls.
package net.minecraftforge.client.gui.widget;

import java.util.Locale;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

// Keeps its value within min..max, snapped to the step; m_5697_ runs when the value changes.
public class ForgeSlider extends AbstractSliderButton {
	protected Component prefix, suffix;
	protected double minValue, maxValue, stepSize;
	protected boolean drawString;
	private final int precision;

	public ForgeSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue, double currentValue, double stepSize, int precision, boolean drawString) {
		super(x, y, width, height, Component.m_237113_(""), 0);
		this.prefix = prefix;
		this.suffix = suffix;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.stepSize = Math.abs(stepSize);
		this.precision = precision;
		this.drawString = drawString;
		this.f_93577_ = snap((currentValue - minValue) / (maxValue - minValue));
		m_5695_();
	}

	public ForgeSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue, double currentValue, boolean drawString) {
		this(x, y, width, height, prefix, suffix, minValue, maxValue, currentValue, 1D, 0, drawString);
	}

	public double getValue() {
		return f_93577_ * (maxValue - minValue) + minValue;
	}

	public int getValueInt() {
		return (int) Math.round(getValue());
	}

	public void m_93611_(double value) {
		setFraction((value - minValue) / (maxValue - minValue));
	}

	@Override
	public void m_5716_(double mouseX, double mouseY) {
		setFraction((mouseX - (getX() + 4)) / (f_93618_ - 8));
	}

	@Override
	protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) {
		m_5716_(mouseX, mouseY);
	}

	private void setFraction(double fraction) {
		double old = f_93577_;
		f_93577_ = snap(fraction);
		if (old != f_93577_)
			m_5697_();
		m_5695_();
	}

	private double snap(double fraction) {
		fraction = Math.min(1, Math.max(0, fraction));
		if (stepSize <= 0)
			return fraction;
		double value = stepSize * Math.round((minValue + fraction * (maxValue - minValue)) / stepSize);
		value = Math.min(Math.max(minValue, maxValue), Math.max(Math.min(minValue, maxValue), value));
		return (value - minValue) / (maxValue - minValue);
	}

	@Override
	protected void m_5697_() {
	}

	@Override
	protected void m_5695_() {
		String value = String.format(Locale.ROOT, "%." + Math.max(0, precision) + "f", getValue());
		// Prefix and suffix are turned into plain text here, so any style they carry is lost;
		// Forge appends them to the message as components.
		m_93666_(Component.m_237113_(drawString ? prefix.getString() + value + suffix.getString() : ""));
	}
}
