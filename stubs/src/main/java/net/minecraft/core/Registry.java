// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

// Ids, values, their holders and tags; readers get copies, so content may grow while they read.
public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new HashMap<>();

	public Registry(String name) {
		this.key = new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation(name));
	}

	public synchronized T register(ResourceLocation id, T value) {
		if (byId.containsKey(id))
			throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
		Holder.Reference<T> holder = new Holder.Reference<>(new ResourceKey<>(key.location(), id), value);
		byId.put(id, holder);
		byValue.put(value, holder);
		return value;
	}

	// For the host and the game's own constants: the entry, registered first when missing.
	public synchronized T registerIfAbsent(ResourceLocation id, Supplier<T> value) {
		T existing = get(id);
		return existing != null ? existing : register(id, value.get());
	}

	public synchronized T get(ResourceLocation id) {
		Holder.Reference<T> holder = byId.get(id);
		return holder == null ? null : holder.value;
	}

	public synchronized void addTag(ResourceLocation tag, ResourceLocation id) {
		byId.get(id).tags.add(new TagKey<>(key, tag));
	}

	public synchronized ResourceLocation m_7981_(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder == null ? null : holder.key.location();
	}

	public synchronized Stream<Holder.Reference<T>> m_203611_() {
		return List.copyOf(byId.values()).stream();
	}

	public synchronized Holder<T> m_263177_(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder != null ? holder : Stream::empty;
	}

	/**
	 * A new mutable copy, where the game returns a read-only live view.
	 */
	public synchronized Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
		return byId.values().stream().map(h -> Map.entry(h.key, h.value)).collect(Collectors.toCollection(LinkedHashSet::new));
	}
}
