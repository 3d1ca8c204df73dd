// Stand-in for Forge 47 (see README): only what the mod calls.
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
	// The runtime is SRG-named, so the name is used as it is.
	public static <T> Field findField(Class<? super T> clazz, String fieldName) {
		try {
			Field f = clazz.getDeclaredField(fieldName);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			// Forge throws its UnableToFindFieldException here, not IllegalArgumentException.
			throw new IllegalArgumentException("Unable to find field " + fieldName + " on " + clazz.getName(), e);
		}
	}
}
