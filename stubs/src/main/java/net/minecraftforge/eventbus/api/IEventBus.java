// Stand-in for Forge 47 (see README): only what the mod calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
	<T extends Event> void addListener(Consumer<T> consumer);

	// A Class: its static @SubscribeEvent methods; any other object: its instance ones.
	void register(Object target);

	boolean post(Event event);
}
