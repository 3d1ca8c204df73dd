// Stand-in for Forge 47 (see README): only what the mod calls.
package net.minecraftforge.common.util;

import java.util.function.Consumer;

// No stand-in item or entity carries a capability, so every LazyOptional is empty.
public class LazyOptional<T> {
	private static final LazyOptional<Void> EMPTY = new LazyOptional<>();

	@SuppressWarnings("unchecked")
	public static <T> LazyOptional<T> empty() {
		return (LazyOptional<T>) EMPTY;
	}

	public T orElse(T other) {
		return other;
	}

	public void ifPresent(Consumer<? super T> consumer) {
	}
}
