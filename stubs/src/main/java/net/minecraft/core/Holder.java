// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.core;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	Stream<TagKey<T>> m_203616_();

	class Reference<T> implements Holder<T> {
		final ResourceKey<T> key;
		final T value;
		final Set<TagKey<T>> tags = new CopyOnWriteArraySet<>();

		Reference(ResourceKey<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		public ResourceKey<T> key() {
			return key;
		}

		/**
		 * Returns even null, where the game throws for an unbound reference.
		 */
		public T value() {
			return value;
		}

		@Override
		public Stream<TagKey<T>> m_203616_() {
			return tags.stream();
		}
	}
}
