// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

// A literal text, or a translation key resolved through Language when read.
public class MutableComponent implements Component {
	private final String text, key;

	MutableComponent(String text, String key) {
		this.text = text;
		this.key = key;
	}

	@Override
	public String getString() {
		return key == null ? text : Language.get(key);
	}
}
