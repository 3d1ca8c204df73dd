// Stand-in for Forge 47 (see README): only what the mod calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// Listeners get the events that their parameter type accepts, in the order they were added.
public class EventBus implements IEventBus {
	private record Listener(Class<?> type, Consumer<Event> call, Set<Class<?>> refused) {
	}

	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	// A lambda's parameter type is erased, so it shows only when the lambda's cast refuses an event.
	@Override
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> consumer) {
		listeners.add(new Listener(Event.class, (Consumer<Event>) consumer, ConcurrentHashMap.newKeySet()));
	}

	@Override
	public void register(Object target) {
		boolean isClass = target instanceof Class<?>;
		for (Method m : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
			if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass)
				continue;
			m.setAccessible(true);
			listeners.add(new Listener(m.getParameterTypes()[0], event -> {
				try {
					m.invoke(isClass ? null : target, event);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}, Set.of()));
		}
	}

	@Override
	public boolean post(Event event) {
		for (Listener l : listeners) {
			if (!l.type.isInstance(event) || l.refused.contains(event.getClass()))
				continue;
			try {
				l.call.accept(event);
			} catch (ClassCastException e) {
				StackTraceElement[] at = e.getStackTrace();
				if (l.type != Event.class || at.length > 0 && !at[0].getClassName().equals(EventBus.class.getName()))
					throw e;
				l.refused.add(event.getClass());
			}
		}
		// Always false, since events here carry no cancel state; Forge's post returns true when a
		// cancelable event was canceled.
		return false;
	}
}
