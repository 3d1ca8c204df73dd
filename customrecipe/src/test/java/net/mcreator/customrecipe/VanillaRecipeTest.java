package net.mcreator.customrecipe;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.customrecipe.procedures.RecipeHelper;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

class VanillaRecipeTest extends GameTestBase {
	private void put(int slot, String id, int count) {
		assertTrue(host.putItem(slot, id, count, ""));
	}

	private void save(String button, String chatPrefix, String file, String expected) throws IOException {
		host.takeChat();
		assertTrue(host.pressButton(button));
		assertEquals(List.of(chatPrefix + GENERATED.resolve(file).toAbsolutePath() + " (run /reload)"), host.takeChat());
		assertEquals(expected, script(file));
	}

	@Test
	void shaped3x3() throws IOException {
		open("3x3");
		put(0, "minecraft:oak_planks", 1);
		put(1, "minecraft:stick", 1);
		put(4, "minecraft:oak_planks", 2);
		put(8, "minecraft:diamond", 1);
		put(9, "minecraft:oak_log", 1);
		save("Shaped", "Wrote KubeJS shaped script (client): ", "recipe_minecraft_oak_log.js", """
				// [customrecipe] type=Shaped 3x3 | out=minecraft:oak_log | in=minecraft:oak_planks,minecraft:stick,minecraft:diamond
				ServerEvents.recipes(event => {
				  event.shaped(
				    Item.of('minecraft:oak_log', 1),
				    [
				      'AB ',
				      ' A ',
				      '  C'
				    ],
				    {
				      A: 'minecraft:oak_planks',
				      B: 'minecraft:stick',
				      C: 'minecraft:diamond'
				    }
				  )
				})
				""");
	}

	@Test
	void shapeless3x3() throws IOException {
		open("3x3");
		put(0, "minecraft:stick", 1);
		put(4, "minecraft:stick", 3);
		put(8, "minecraft:iron_ingot", 1);
		put(9, "minecraft:stone", 4);
		save("Shapeless", "Wrote KubeJS script (client): ", "recipe_minecraft_stone.js", """
				// [customrecipe] type=Shapeless 3x3 | out=minecraft:stone x4 | in=minecraft:stick,minecraft:iron_ingot
				ServerEvents.recipes(event => {
				  event.shapeless('4x minecraft:stone', [
				    'minecraft:stick',
				    'minecraft:stick',
				    'minecraft:iron_ingot'
				  ])
				})
				""");
	}

	@Test
	void shaped2x2() throws IOException {
		open("2x2");
		put(0, "minecraft:oak_planks", 1);
		put(1, "minecraft:stick", 1);
		put(3, "minecraft:oak_planks", 1);
		put(4, "minecraft:stick", 4);
		save("Shaped", "Wrote KubeJS 2x2 shaped script: ", "recipe_minecraft_stick.js", """
				// [customrecipe] type=Shaped 2x2 | out=minecraft:stick x4 | in=minecraft:oak_planks,minecraft:stick
				ServerEvents.recipes(event => {
				  event.shaped(
				    Item.of('minecraft:stick', 4),
				    [
				      'AB',
				      ' A'
				    ],
				    {
				      A: 'minecraft:oak_planks',
				      B: 'minecraft:stick'
				    }
				  )
				})
				""");
	}

	@Test
	void shapeless2x2() throws IOException {
		open("2x2");
		put(1, "minecraft:oak_log", 1);
		put(2, "minecraft:oak_log", 1);
		put(4, "minecraft:oak_planks", 1);
		save("Shapeless", "Wrote KubeJS 2x2 shapeless script: ", "recipe_minecraft_oak_planks.js", """
				// [customrecipe] type=Shapeless 2x2 | out=minecraft:oak_planks | in=minecraft:oak_log
				ServerEvents.recipes(event => {
				  event.shapeless('1x minecraft:oak_planks', [
				    'minecraft:oak_log',
				    'minecraft:oak_log'
				  ])
				})
				""");
	}

	private void furnace(String button, String type, String in, String out, int count) throws IOException {
		open("Smelting");
		put(0, in, 3);
		put(1, out, count);
		save(button, "Wrote: ", "smelting_" + out.replace(':', '_') + ".js",
				"// [customrecipe] type=" + button + " | out=" + out + (count > 1 ? " x" + count : "") + " | in=" + in + "\n"
						+ "ServerEvents.recipes(event => {\n  event." + type + "('" + count + "x " + out + "', '" + in + "', 0.0, 200)\n})\n");
	}

	@Test
	void smelting() throws IOException {
		furnace("Smelting", "smelting", "minecraft:cobblestone", "minecraft:stone", 1);
	}

	@Test
	void blasting() throws IOException {
		furnace("Blasting", "blasting", "minecraft:oak_log", "minecraft:diamond", 2);
	}

	@Test
	void smoking() throws IOException {
		furnace("Smoking", "smoking", "minecraft:stick", "minecraft:oak_log", 1);
	}

	private void refuses(String screen, String button, int slot, String id, String message) {
		open(screen);
		put(slot, id, 1);
		host.takeChat();
		assertTrue(host.pressButton(button));
		assertEquals(List.of(message), host.takeChat(), screen + " " + button);
	}

	// Each grid procedure refuses an empty output, then a grid with no inputs.
	@Test
	void gridRefusals() {
		for (String grid : List.of("3x3", "2x2"))
			for (String button : List.of("Shaped", "Shapeless")) {
				refuses(grid, button, 0, "minecraft:stick", "Output slot is empty.");
				refuses(grid, button, grid.equals("3x3") ? 9 : 4, "minecraft:stick", "No input items in the " + grid + " grid.");
			}
		assertFalse(Files.exists(GENERATED));
	}

	@Test
	void furnaceRefusals() {
		for (String button : List.of("Smelting", "Blasting", "Smoking")) {
			refuses("Smelting", button, 1, "minecraft:stone", "Smelting GUI: input slot is empty.");
			refuses("Smelting", button, 0, "minecraft:stone", "Smelting GUI: output slot is empty.");
		}
		assertFalse(Files.exists(GENERATED));
	}

	// Tag tokens with and without '#' are one ingredient; ', \ and control characters in a TagId are escaped.
	@Test
	void tagTokens() throws IOException {
		open("3x3");
		assertTrue(host.putItem(0, "minecraft:name_tag", 1, "TagId=forge:gems/diamond"));
		assertTrue(host.putItem(1, "minecraft:name_tag", 1, "TagId=#forge:gems/diamond"));
		assertTrue(host.putItem(2, "minecraft:name_tag", 1, "TagId=it's\\x\ty"));
		put(9, "minecraft:diamond", 3);
		save("Shaped", "Wrote KubeJS shaped script (client): ", "recipe_minecraft_diamond.js", """
				// [customrecipe] type=Shaped 3x3 | out=minecraft:diamond x3 | in=#forge:gems/diamond,#it\\'s\\\\x\\u0009y
				ServerEvents.recipes(event => {
				  event.shaped(
				    Item.of('minecraft:diamond', 3),
				    [
				      'AAB',
				      '   ',
				      '   '
				    ],
				    {
				      A: '#forge:gems/diamond',
				      B: '#it\\'s\\\\x\\u0009y'
				    }
				  )
				})
				""");
	}

	// RecipeHelper.outputExpr has no caller, so no button reaches it.
	@Test
	void outputExpr() {
		ItemStack stick = new ItemStack(BuiltInRegistries.f_257033_.get(new ResourceLocation("minecraft:stick")), 1);
		assertAll(() -> assertEquals("''", RecipeHelper.outputExpr(ItemStack.f_41583_)),
				() -> assertEquals("'minecraft:stick'", RecipeHelper.outputExpr(stick)),
				() -> assertEquals("Item.of('minecraft:stick', 5)", RecipeHelper.outputExpr(new ItemStack(stick.m_41720_(), 5))));
	}
}
