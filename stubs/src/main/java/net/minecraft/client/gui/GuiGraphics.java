// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

// Draws nothing but keeps each string it is asked to draw, in order.
public class GuiGraphics {
	public final List<String> texts = new ArrayList<>();

	public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
		if (text == null)
			return 0;
		texts.add(text);
		return x + font.m_92895_(text);
	}

	public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
		return m_280056_(font, text.getString(), x, y, color, shadow);
	}

	public void m_280509_(int x1, int y1, int x2, int y2, int color) {
	}

	/**
	 * Throws when the texture file is absent from the classpath, unlike Minecraft, which draws its
	 * missing-texture pattern.
	 */
	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
		String id = texture.toString();
		int colon = id.indexOf(':');
		String path = "assets/" + id.substring(0, colon) + "/" + id.substring(colon + 1);
		if (Thread.currentThread().getContextClassLoader().getResource(path) == null)
			throw new IllegalStateException("Missing texture " + path);
	}
}
