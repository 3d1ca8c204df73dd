/*
 * Gives every test the single shared GameHost, the relative folder where generated scripts land,
 * and helpers that open the workshop and read a written script back.
 */
package net.mcreator.customrecipe;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;

import host.GameHost;

// The game as the host runs it, in the working directory that Surefire gives (target/game); every
// test starts with no open screen, empty inventories, no chat and no generated scripts.
public abstract class GameTestBase {
	protected static final Path GENERATED = Path.of("kubejs", "server_scripts", "customrecipegui", "generated");
	protected final GameHost host = GameHost.get();

	@BeforeEach
	void resetGame() throws IOException {
		host.reset();
		if (Files.exists(Path.of("kubejs")))
			try (Stream<Path> files = Files.walk(Path.of("kubejs"))) {
				// Reverse order visits files before their parent folders, because File.delete
				// cannot remove a folder that still has entries.
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
	}

	// Opens the workshop with the mod's key, then presses each button label in turn.
	protected void open(String... buttons) {
		assertTrue(host.pressKey("key.customrecipe.open"));
		for (String label : buttons)
			assertTrue(host.pressButton(label), label);
	}

	/**
	 * Files.readString throws if the script was never written, so callers fail on a missing file
	 * as well as on wrong content.
	 */
	protected static String script(String fileName) throws IOException {
		return Files.readString(GENERATED.resolve(fileName), StandardCharsets.UTF_8);
	}
}
