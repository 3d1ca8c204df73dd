// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.client.gui;

// Draws nothing; every character is 6 px wide.
public class Font {
	public int m_92895_(String text) {
		return text == null ? 0 : text.length() * 6;
	}

	public String m_92834_(String text, int width) {
		return text.substring(0, Math.min(text.length(), Math.max(0, width / 6)));
	}
}
