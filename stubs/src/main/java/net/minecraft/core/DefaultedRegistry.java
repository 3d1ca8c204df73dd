// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> extends Registry<T> {
	private final ResourceLocation defaultKey;

	public DefaultedRegistry(String name, String defaultKey) {
		super(name);
		this.defaultKey = new ResourceLocation(defaultKey);
	}

	@Override
	public ResourceLocation m_7981_(T value) {
		ResourceLocation id = super.m_7981_(value);
		return id != null ? id : defaultKey;
	}
}
