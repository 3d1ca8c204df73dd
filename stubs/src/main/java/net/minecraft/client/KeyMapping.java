// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.client;

/**
 * The category argument is ignored here, unlike Minecraft, which keeps it.
 */
public class KeyMapping {
	private final String name;
	private final int key;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int keyCode, String category) {
		this.name = name;
		this.key = keyCode;
	}

	public String m_90860_() {
		return name;
	}

	// For the host: the GLFW key code.
	public int getKey() {
		return key;
	}

	public void m_7249_(boolean down) {
		if (down)
			clickCount++;
		isDown = down;
	}

	public boolean m_90857_() {
		return isDown;
	}

	public boolean m_90859_() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}
}
