/*
 * Checks through the GameHost that the mod's key opens the workshop main screen, and that each
 * labelled button on the main screen or under Create leads to the screen class paired with that
 * label.
 */
package net.mcreator.customrecipe;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.mcreator.customrecipe.client.gui.*;

class WorkshopNavigationTest extends GameTestBase {
	@Test
	void keyOpensWorkshop() {
		open();
		assertInstanceOf(MainScreen.class, host.screen());
		// show() renders the screen and lists each drawn text as a "text " line ending in a
		// newline, so this matches one whole drawn line rather than part of one.
		assertTrue(host.show().contains("text Create Recipe Workshop\n"));
	}

	@Test
	void mainButtonsOpenTheirScreens() {
		// Map.of gives no fixed iteration order, so no check here may rely on the screen that an
		// earlier label left open.
		Map.<String, Class<?>>of("3x3", ThreebythreeScreen.class, "2x2", TwobytwoScreen.class, "Create", CreateMainGUIScreen.class,
				"Smelting", SmeltingGUIScreen.class, "Fluid Token", FluidTokenGUIScreen.class, "Browse Recipes", RecipeBrowserGUIScreen.class,
				"Remove Recipe", RemovalGUIScreen.class, "Tags", TagsScreen.class).forEach((label, screen) -> {
					open(label);
					// The label is passed as the failure message, so a failing entry names the
					// button that opened the wrong screen.
					assertInstanceOf(screen, host.screen(), label);
				});
	}

	@Test
	void createButtonsOpenTheirScreens() {
		// Map.of takes at most ten pairs, so these eleven entries need Map.ofEntries.
		Map.<String, Class<?>>ofEntries(Map.entry("Mixing", MixingGUIScreen.class), Map.entry("Crushing", CrushingGUIScreen.class),
				Map.entry("Pressing", PressingGUIScreen.class), Map.entry("Milling", MillingGUIScreen.class),
				Map.entry("Mechanical Crafting", MechanicalCraftingGUIScreen.class), Map.entry("Bulking", BulkingGUIScreen.class),
				Map.entry("Cutting", CuttingGUIScreen.class), Map.entry("Emptying", EmplytingGUIScreen.class),
				Map.entry("Filling", FillingGUIScreen.class), Map.entry("Deploying", DeployingGUIScreen.class),
				Map.entry("Polishing", SandpaperPolishingGUIScreen.class)).forEach((label, screen) -> {
					open("Create", label);
					assertInstanceOf(screen, host.screen(), label);
				});
	}
}
