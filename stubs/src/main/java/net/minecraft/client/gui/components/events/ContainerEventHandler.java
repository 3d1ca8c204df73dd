// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.client.gui.components.events;

import java.util.List;

// Routes events to the children: clicks and scrolls to the one under the mouse, drags and keys to the focused one.
public interface ContainerEventHandler extends GuiEventListener {
	List<? extends GuiEventListener> m_6702_();

	GuiEventListener m_7222_();

	void m_7522_(GuiEventListener focused);

	boolean m_7282_();

	void m_7897_(boolean dragging);

	private GuiEventListener childAt(double mouseX, double mouseY) {
		for (GuiEventListener child : m_6702_())
			if (child.m_5953_(mouseX, mouseY))
				return child;
		return null;
	}

	@Override
	default boolean m_6375_(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : m_6702_()) {
			if (child.m_6375_(mouseX, mouseY, button)) {
				m_7522_(child);
				if (button == 0)
					m_7897_(true);
				return true;
			}
		}
		m_7522_(null);
		return false;
	}

	@Override
	default boolean m_6348_(double mouseX, double mouseY, int button) {
		m_7897_(false);
		GuiEventListener child = childAt(mouseX, mouseY);
		return child != null && child.m_6348_(mouseX, mouseY, button);
	}

	@Override
	default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		return m_7222_() != null && m_7282_() && button == 0 && m_7222_().m_7979_(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	default boolean m_6050_(double mouseX, double mouseY, double delta) {
		GuiEventListener child = childAt(mouseX, mouseY);
		return child != null && child.m_6050_(mouseX, mouseY, delta);
	}

	@Override
	default boolean m_7933_(int key, int scanCode, int modifiers) {
		return m_7222_() != null && m_7222_().m_7933_(key, scanCode, modifiers);
	}

	@Override
	default boolean m_5534_(char codePoint, int modifiers) {
		return m_7222_() != null && m_7222_().m_5534_(codePoint, modifiers);
	}

	@Override
	default void m_93692_(boolean focused) {
	}

	@Override
	default boolean m_93696_() {
		return m_7222_() != null;
	}
}
