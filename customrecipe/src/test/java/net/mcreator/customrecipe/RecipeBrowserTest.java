/*
 * Checks the recipe browser, which lists the .js files in the generated folder, sorted by file
 * name. Each row takes its badge and text from a "[customrecipe]" metadata line when one is
 * present, and from the file name otherwise. The tests read the drawn texts through host.show(),
 * select rows by clicking at fixed offsets, and check the counter, status line and files left on
 * disk.
 */
package net.mcreator.customrecipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

class RecipeBrowserTest extends GameTestBase {
	// What the browser drew from its counter on: counter, then badge and text of each row, then status.
	private List<String> listing() {
		// Screen text lines start with "  text " (seven characters). Everything after the "Recipe
		// Browser" title belongs to the browser.
		List<String> texts = Arrays.stream(host.show().split("\n")).filter(l -> l.startsWith("  text ")).map(l -> l.substring(7)).toList();
		return texts.subList(texts.indexOf("Recipe Browser") + 1, texts.size());
	}

	private void clickRow(int row) {
		AbstractContainerScreen<?> s = (AbstractContainerScreen<?>) host.screen();
		// Rows are 12 pixels tall from y 15; clicking at +6 hits the middle of the row.
		host.click(s.getGuiLeft() + 20, s.getGuiTop() + 15 + row * 12 + 6);
	}

	private static void write(String name, String text) throws IOException {
		Files.createDirectories(GENERATED);
		Files.writeString(GENERATED.resolve(name), text);
	}

	@Test
	void listsSelectsAndDeletesGeneratedScripts() throws IOException {
		// A shaped recipe with a stick in slot 0 and a diamond output in slot 9 writes
		// recipe_minecraft_diamond.js. Key 256 then closes the 3x3 screen before the browser is
		// opened.
		open("3x3");
		assertTrue(host.putItem(0, "minecraft:stick", 1, ""));
		assertTrue(host.putItem(9, "minecraft:diamond", 1, ""));
		assertTrue(host.pressButton("Shaped"));
		host.key(256);
		write("smelting_minecraft_stone.js", "");
		open("Browse Recipes");
		assertTrue(host.pressButton("Delete"));
		// The Delete press with nothing selected only set the status line; both files remain.
		assertEquals(List.of("2 recipes", "[Shaped 3x3] ", "minecraft:diamond <- minecraft:stick", "[Smelting] ", "minecraft:stone", "No recipe selected."), listing());
		clickRow(1);
		assertEquals("2 / 2", listing().get(0));
		assertTrue(host.pressButton("Delete"));
		assertFalse(Files.exists(GENERATED.resolve("smelting_minecraft_stone.js")));
		assertTrue(Files.exists(GENERATED.resolve("recipe_minecraft_diamond.js")));
		// After the delete, the counter shows "1 / 1" for the entry that remains, and the status
		// names the deleted file.
		assertEquals(List.of("1 / 1", "[Shaped 3x3] ", "minecraft:diamond <- minecraft:stick", "Deleted: smelting_minecraft_stone.js"), listing());
	}

	@Test
	void readsMetadataLineElseFileName() throws IOException {
		// Leading spaces before the marker are allowed. "in" keeps "a=b,minecraft:stick" whole,
		// and heat is appended to the badge as "Mixing/heated".
		write("a.js", "  // [customrecipe] type=Mixing | out=minecraft:stone x2 | in=a=b,minecraft:stick | heat=heated\nrest\n");
		write("b.js", "// [customrecipe] novalue | in=x\n");
		write("c.js", "// type=Shaped | out=minecraft:stick\n");
		// File-name fallback: a known prefix (mixing, recipe, smelting) becomes the badge and is
		// dropped from the text. The first remaining underscore becomes a colon, so create_foo_bar
		// reads create:foo_bar. An unknown prefix gives [Recipe] with the whole name. notes.txt is
		// skipped, leaving 8.
		write("mixing_create_foo_bar.js", "");
		write("other_thing.js", "");
		write("plain.js", "");
		write("recipe_minecraft_diamond.js", "");
		write("smelting_minecraft_stone.js", "");
		write("notes.txt", "");
		open("Browse Recipes");
		assertEquals(List.of("8 recipes",
				"[Mixing/heated] ", "minecraft:stone x2 <- a=b,minecraft:stick",
				"[?] ", "? <- x",
				"[Recipe] ", "c",
				"[Mixing] ", "create:foo_bar",
				"[Recipe] ", "other:thing",
				"[Recipe] ", "plain",
				"[Recipe] ", "minecraft:diamond",
				"[Smelting] ", "minecraft:stone"), listing());
	}

	// With nothing selected, Up or Down selects the first entry and scrolls back up to it.
	@Test
	void firstArrowKeyShowsTheFirstEntry() throws IOException {
		for (int i = 10; i < 22; i++)
			write("a" + i + ".js", "");
		open("Browse Recipes");
		for (int key : new int[] { 264, 265 }) {
			assertTrue(host.pressButton("Refresh"));
			// Two scroll steps move the top row from a10 to a12. Refresh before them means each
			// arrow key starts with no selection.
			host.scroll(200, 100, -1);
			host.scroll(200, 100, -1);
			assertEquals("a12", listing().get(2));
			host.key(key);
			assertEquals(List.of("1 / 12", "[Recipe] ", "a10"), listing().subList(0, 3), "key " + key);
		}
	}
}
