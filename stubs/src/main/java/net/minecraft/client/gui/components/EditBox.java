// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

// Text field; the cursor always stays at the end.
public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private int maxLength = 32;
	private Component hint;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public String m_94155_() {
		return value;
	}

	public void m_94144_(String text) {
		value = text.length() > maxLength ? text.substring(0, maxLength) : text;
		changed();
	}

	public void m_94199_(int length) {
		maxLength = length;
		if (value.length() > length) {
			value = value.substring(0, length);
			changed();
		}
	}

	public void m_257771_(Component hint) {
		this.hint = hint;
	}

	public void m_94151_(Consumer<String> responder) {
		this.responder = responder;
	}

	private void changed() {
		if (responder != null)
			responder.accept(value);
	}

	@Override
	public boolean m_5534_(char c, int modifiers) {
		if (!f_93624_ || !m_93696_())
			return false;
		if (c < ' ' || c == 127 || c == '\u00a7')
			return false;
		if (value.length() < maxLength)
			value += c;
		changed();
		return true;
	}

	/**
	 * Only backspace is handled here; Minecraft's field also takes delete, the arrows, home, end
	 * and the copy, cut, paste and select-all shortcuts.
	 */
	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		if (!f_93624_ || !m_93696_() || key != 259)
			return false;
		if (!value.isEmpty()) {
			value = value.substring(0, value.length() - 1);
			changed();
		}
		return true;
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		if (!f_93624_)
			return;
		if (!value.isEmpty())
			graphics.m_280056_(font, value, getX() + 4, getY() + 4, 0xE0E0E0, true);
		else if (hint != null && !m_93696_())
			graphics.m_280614_(font, hint, getX() + 4, getY() + 4, 0x707070, false);
	}
}
