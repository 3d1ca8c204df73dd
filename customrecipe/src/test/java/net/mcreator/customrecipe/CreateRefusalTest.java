/*
 * Drives each Create sub-screen into a refusal through refused(). refused() restarts the host,
 * opens the screen, fills the named slots, presses that screen's save button and requires one chat
 * line and no generated folder. Cases for one screen add slots step by step, so the messages also
 * show the order in which each screen checks its slots. The Mechanical Crafting case then turns a
 * refusal into a save on the same open screen.
 */
package net.mcreator.customrecipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

// The Create procedures' refusals and the Pressing screen's slot count check: one chat line, no script.
class CreateRefusalTest extends GameTestBase {
	/**
	 * Used as the nbt word that makes a name tag pass as a fluid token. refused() keeps only the
	 * third space-separated word, so this value must contain no space.
	 */
	static final String WATER = CreateRecipeTest.WATER;

	// Opens the Create screen, puts one item per "slot item [nbt]", presses the button.
	private void refused(String screen, String button, String line, String... slots) {
		host.reset();
		open("Create", screen);
		for (String s : slots) {
			// For example "2 minecraft:name_tag TagId=forge:ingots/iron" gives slot 2, item
			// minecraft:name_tag and nbt TagId=forge:ingots/iron. With two words the nbt is empty,
			// and the count is always 1.
			String[] w = s.split(" ");
			assertTrue(host.putItem(Integer.parseInt(w[0]), w[1], 1, w.length > 2 ? w[2] : ""), s);
		}
		assertTrue(host.pressButton(button), button);
		assertEquals(List.of(line), host.takeChat(), screen);
		// resetGame deleted the kubejs tree, so any write by the refused procedure would have
		// recreated this folder.
		assertFalse(Files.exists(GENERATED), screen);
	}

	@Test
	void emptySlots() {
		refused("Mixing", "Save", "Mixing GUI: no inputs.");
		refused("Crushing", "Save Recipe", "Crushing GUI: no input.");
		refused("Pressing", "Compacting", "Pressing GUI: no inputs.");
		refused("Milling", "Save Recipe", "Milling GUI: no input.");
		refused("Mechanical Crafting", "Save", "Mechanical Crafting GUI: no output.");
		refused("Bulking", "Blasting", "Bulking GUI: no input.");
		refused("Cutting", "Save", "Cutting GUI: no input.");
		refused("Emptying", "Save", "Emptying GUI: no input.");
		refused("Filling", "Save", "Filling GUI: no input fluid (place a fluid token in slot 1).");
		refused("Deploying", "Save", "Deploying GUI: no base input item.");
		refused("Polishing", "Save", "Sandpaper Polishing GUI: no input item.");
	}

	@Test
	void missingOutputOrGrid() {
		// Only the first part of each recipe is filled, so the next check is reached. Mechanical
		// Crafting checks its output slot 81 before the grid, so with stone there it reports the
		// empty grid.
		refused("Mixing", "Save", "Mixing GUI: no outputs.", "8 minecraft:stick");
		refused("Crushing", "Save Recipe", "Crushing GUI: no outputs.", "0 minecraft:stick");
		refused("Pressing", "Compacting", "Pressing GUI: no outputs.", "0 minecraft:stick");
		refused("Milling", "Save Recipe", "Milling GUI: no outputs.", "0 minecraft:stick");
		refused("Mechanical Crafting", "Save", "Mechanical Crafting GUI: no inputs.", "81 minecraft:stone");
		refused("Bulking", "Smoking", "Bulking GUI: no output.", "0 minecraft:stick");
		refused("Cutting", "Save", "Cutting GUI: no output.", "0 minecraft:stick");
		refused("Emptying", "Save", "Emptying GUI: no output container.", "0 minecraft:water_bucket");
		// The bucket in slot 1 passes the container check and moves the refusal on to index 2.
		// Messages count slots from 1, so that index is called slot 3.
		refused("Emptying", "Save", "Emptying GUI: no output fluid (place a fluid token in slot 3).", "0 minecraft:water_bucket", "1 minecraft:bucket");
		refused("Filling", "Save", "Filling GUI: no output item.", "0 minecraft:name_tag " + WATER, "1 minecraft:bucket");
		refused("Deploying", "Save", "Deploying GUI: no output item.", "0 minecraft:stone", "1 minecraft:diamond");
		refused("Polishing", "Save", "Sandpaper Polishing GUI: no output item.", "0 minecraft:stone");
	}

	@Test
	void missingSecondIngredient() {
		// Filling slots 0 and 2 leaves the middle slot empty. For Deploying that slot is the
		// applied item and for Filling the container, and each is reported even though the output
		// is present.
		refused("Deploying", "Save", "Deploying GUI: no applied item (held by deployer).", "0 minecraft:stone", "2 minecraft:diamond");
		refused("Filling", "Save", "Filling GUI: no input container.", "0 minecraft:name_tag " + WATER, "2 minecraft:water_bucket");
	}

	@Test
	void notAFluidToken() {
		refused("Emptying", "Save", "Emptying GUI: slot 3 must contain a fluid token.", "0 minecraft:water_bucket", "1 minecraft:bucket",
				"2 minecraft:name_tag TagId=forge:ingots/iron");
		refused("Filling", "Save", "Filling GUI: slot 1 must contain a fluid token.", "0 minecraft:stick", "1 minecraft:bucket", "2 minecraft:water_bucket");
	}

	@Test
	void mechanicalCraftingTakesAtMost26Ingredients() {
		String[] slots = new String[28];
		for (int i = 0; i < 27; i++)
			slots[i] = i + " minecraft:name_tag TagId=forge:t" + i;
		slots[27] = "81 minecraft:stone";
		refused("Mechanical Crafting", "Save", "Mechanical Crafting GUI: too many unique ingredients (max 26).", slots);
		// The screen stays open after the refusal. Putting the t0 token, already in slot 0, into
		// slot 26 lowers the unique count from 27 to 26. The same press then saves a script named
		// after the output item.
		assertTrue(host.putItem(26, "minecraft:name_tag", 1, "TagId=forge:t0"));
		assertTrue(host.pressButton("Save"));
		assertEquals(List.of("Wrote: " + GENERATED.resolve("mechanical_crafting_minecraft_stone.js").toAbsolutePath() + " (run /reload)"), host.takeChat());
	}

	// Input count checked first: two inputs and no output report the inputs.
	@Test
	void pressingNeedsOneInputSlot() {
		// Slot 9 takes an output, so the input count is 0. Save Pressing is a separate button from
		// the Compacting one used earlier.
		refused("Pressing", "Save Pressing", "Pressing: requires exactly 1 input slot filled (got 0).", "9 minecraft:stone");
		refused("Pressing", "Save Pressing", "Pressing: requires exactly 1 input slot filled (got 2).", "0 minecraft:stick", "8 minecraft:stick");
	}

	@Test
	void pressingNeedsOneOutputSlot() {
		refused("Pressing", "Save Pressing", "Pressing: requires exactly 1 output slot filled (got 0).", "0 minecraft:stick");
		refused("Pressing", "Save Pressing", "Pressing: requires exactly 1 output slot filled (got 2).", "0 minecraft:stick", "9 minecraft:stone", "12 minecraft:stone");
	}
}
