// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

// en_us translations of every loaded namespace.
public class Language {
	private static final Map<String, String> STRINGS = new ConcurrentHashMap<>();

	public static void load(String namespace) {
		String path = "assets/" + namespace + "/lang/en_us.json";
		try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
			if (in == null)
				return;
			for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
				STRINGS.put(e.getKey(), e.getValue().getAsString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// The translation, else the key itself.
	public static String get(String key) {
		return STRINGS.getOrDefault(key, key);
	}
}
