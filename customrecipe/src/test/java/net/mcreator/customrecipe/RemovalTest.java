/*
 * Checks the Remove Recipe screen. It lists every loaded recipe by id with its type and output,
 * and filters by a search box and by type and mod buttons. It writes a KubeJS removal script for
 * the selected recipe by id, by output, or by output and type. Two recipes are added on top of the
 * host's five: one with a count of 0, listed without an output, and one of a non-vanilla type.
 * Rows are selected by clicking, and results are read from the drawn texts and the written
 * scripts.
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

class RemovalTest extends GameTestBase {
	private void openRemoval() {
		// With a count of 0 this recipe is shown with no output, which the refusal test relies on.
		host.addRecipe("t3:no/output", "minecraft:crafting", "minecraft:stick", 0);
		host.addRecipe("t3:saw_planks", "t3:sawing", "minecraft:oak_planks", 2);
		open("Remove Recipe");
	}

	private void clickAt(int x, int y) {
		AbstractContainerScreen<?> s = (AbstractContainerScreen<?>) host.screen();
		host.click(s.getGuiLeft() + x, s.getGuiTop() + y);
	}

	private void search(String query) {
		clickAt(280, 10);
		// Key 259 is pressed 40 times before typing. The later assertions show the box then holds
		// only the new query.
		for (int i = 0; i < 40; i++)
			host.key(259);
		host.type(query);
	}

	// What the screen drew from its counter on: counter, badge and text of each row, status, search box.
	private List<String> listing() {
		List<String> texts = Arrays.stream(host.show().split("\n")).filter(l -> l.startsWith("  text ")).map(l -> l.substring(7)).toList();
		// Button labels are drawn as "button" lines, so the "Remove by Output" button cannot be
		// taken for this title.
		return texts.subList(texts.indexOf("Remove by Output") + 1, texts.size());
	}

	private void remove(String button, String file, String expected) throws IOException {
		assertTrue(host.pressButton(button));
		assertEquals(expected, script(file));
		// The status line names only the file, unlike the absolute paths in chat messages
		// elsewhere.
		assertTrue(listing().contains("Wrote: " + file + " (run /reload)"), button);
	}

	@Test
	void listsFiltersAndWritesRemovals() throws IOException {
		openRemoval();
		// Rows are sorted by id, and long texts end in "...". The last text is the empty search
		// box's placeholder.
		assertEquals(List.of("7 recipes",
				"[crafting] ", "minecraft:bucket  →  minecraft:bucket",
				"[blasting] ", "minecraft:iron_ingot_from_blasting  →  minecraft...",
				"[crafting] ", "minecraft:oak_planks  →  minecraft:oak_planks",
				"[crafting] ", "minecraft:stick  →  minecraft:stick",
				"[smelting] ", "minecraft:stone  →  minecraft:stone",
				"[crafting] ", "t3:no/output",
				"[sawing] ", "t3:saw_planks  →  minecraft:oak_planks",
				"Search ID / output..."), listing());
		search("iron_ingot_from");
		clickAt(30, 27 + 6);
		assertEquals(List.of("1 / 1", "[blasting] ", "minecraft:iron_ingot_from_blasting  →  minecraft...", "iron_ingot_from"), listing());
		remove("Remove by ID", "remove_id_minecraft_iron_ingot_from_blasting.js", """
				// [customrecipe] type=Remove | out=minecraft:iron_ingot | in=minecraft:iron_ingot_from_blasting | heat=id
				ServerEvents.recipes(event => {
				  event.remove({ id: 'minecraft:iron_ingot_from_blasting' })
				})
				""");
		remove("Remove by Output", "remove_output_minecraft_iron_ingot.js", """
				// [customrecipe] type=Remove | out=minecraft:iron_ingot | heat=output
				ServerEvents.recipes(event => {
				  event.remove({ output: 'minecraft:iron_ingot' })
				})
				""");
		remove("Remove All by Type & Output", "remove_output_type_minecraft_iron_ingot_minecraft_blasting.js", """
				// [customrecipe] type=Remove | out=minecraft:iron_ingot | in=minecraft:blasting | heat=output+type
				ServerEvents.recipes(event => {
				  event.remove({ output: 'minecraft:iron_ingot', type: 'minecraft:blasting' })
				})
				""");
	}

	@Test
	void filtersBySearchTypeAndMod() {
		openRemoval();
		// The query is trimmed and compared without case. It matches the id or the output, so the
		// sawing recipe appears through its output oak_planks.
		search("  OAK_PLANKS ");
		assertEquals(List.of("2 recipes", "[crafting] ", "minecraft:oak_planks  →  minecraft:oak_planks",
				"[sawing] ", "t3:saw_planks  →  minecraft:oak_planks", "  OAK_PLANKS "), listing());
		// "sawing" is in neither that id nor its output, only in the type t3:sawing, so the type
		// is searched too. The counter stays plural for one row.
		search("sawing");
		assertEquals(List.of("1 recipes", "[sawing] ", "t3:saw_planks  →  minecraft:oak_planks", "sawing"), listing());
		search("");
		// Each entry gives the button to press, the label it must show afterwards, then substrings
		// of the remaining rows in order. Type cycles All Types, blasting, crafting, smelting,
		// t3:sawing; mod cycles All Mods, minecraft, t3. Both filters apply together: crafting
		// with minecraft leaves bucket, oak_planks and stick.
		String[][] presses = {
				{ "All Types", "minecraft:blasting" }, { "minecraft:blasting", "minecraft:crafting", "bucket", "oak_planks", "stick", "t3:no/output" },
				{ "All Mods", "minecraft", "bucket", "oak_planks", "stick" }, { "minecraft", "t3", "t3:no/output" },
				{ "t3", "All Mods" }, { "minecraft:crafting", "minecraft:smelting" }, { "minecraft:smelting", "t3:sawing" },
				{ "t3:sawing", "All Types" } };
		for (String[] p : presses) {
			assertTrue(host.pressButton(p[0]), p[0]);
			assertTrue(host.show().contains("button \"" + p[1] + "\""), p[1]);
			if (p.length > 2) {
				// Keeping texts that contain a colon and do not start with a bracket drops badges,
				// the counter, the status and the empty search box.
				List<String> rows = listing().stream().filter(t -> t.contains(":") && !t.startsWith("[")).toList();
				assertEquals(p.length - 2, rows.size(), p[1]);
				for (int i = 2; i < p.length; i++)
					assertTrue(rows.get(i - 2).contains(p[i]), rows.get(i - 2));
			}
		}
		assertEquals("7 recipes", listing().get(0));
	}

	@Test
	void removalRefusals() throws IOException {
		openRemoval();
		search("no/outpu");
		clickAt(30, 27 + 6);
		clickAt(280, 10);
		// Typing "t" makes the query "no/output", which still matches, yet the selection is
		// cleared. Editing the search drops the selection.
		host.type("t");
		assertTrue(host.pressButton("Remove by ID"));
		assertTrue(listing().contains("No recipe selected."));
		clickAt(30, 27 + 6);
		for (String button : new String[] { "Remove by Output", "Remove All by Type & Output" }) {
			assertTrue(host.pressButton(button));
			assertTrue(listing().contains("This recipe has no known output item."), button);
		}
		assertFalse(Files.exists(GENERATED));
		// By id still works without an output; "out" then repeats the id, and the file name turns
		// ':' and '/' into '_'.
		remove("Remove by ID", "remove_id_t3_no_output.js", """
				// [customrecipe] type=Remove | out=t3:no/output | in=t3:no/output | heat=id
				ServerEvents.recipes(event => {
				  event.remove({ id: 't3:no/output' })
				})
				""");
	}
}
