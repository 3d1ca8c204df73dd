// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.util;

public class Tuple<A, B> {
	private final A a;
	private B b;

	public Tuple(A a, B b) {
		this.a = a;
		this.b = b;
	}

	public A m_14418_() {
		return a;
	}

	public B m_14419_() {
		return b;
	}

	public void m_145025_(B b) {
		this.b = b;
	}
}
