/*
 * Drives each Create recipe screen from start to finish. Each test opens the screen from the
 * Create menu, fills slots, sets sliders and toggles, presses a save button and compares the whole
 * script that gets written, including its header comment and the chat line that names the file.
 * All tests go through the put and save helpers over host, GENERATED and script from GameTestBase.
 * The last test loads the server side of every save button into a class loader that has no client
 * classes and runs it there, so a client-only reference anywhere in those handlers or procedures
 * makes that test fail.
 */
package net.mcreator.customrecipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.customrecipe.client.gui.BulkingGUIScreen;
import net.mcreator.customrecipe.client.gui.CrushingGUIScreen;
import net.mcreator.customrecipe.client.gui.CuttingGUIScreen;
import net.mcreator.customrecipe.client.gui.DeployingGUIScreen;
import net.mcreator.customrecipe.client.gui.EmplytingGUIScreen;
import net.mcreator.customrecipe.client.gui.FillingGUIScreen;
import net.mcreator.customrecipe.client.gui.MechanicalCraftingGUIScreen;
import net.mcreator.customrecipe.client.gui.MillingGUIScreen;
import net.mcreator.customrecipe.client.gui.MixingGUIScreen;
import net.mcreator.customrecipe.client.gui.PressingGUIScreen;
import net.mcreator.customrecipe.client.gui.SandpaperPolishingGUIScreen;
import net.mcreator.customrecipe.network.BulkingGUIButtonMessage;
import net.mcreator.customrecipe.network.CrushingGUIButtonMessage;
import net.mcreator.customrecipe.network.CuttingGUIButtonMessage;
import net.mcreator.customrecipe.network.DeployingGUIButtonMessage;
import net.mcreator.customrecipe.network.EmplytingGUIButtonMessage;
import net.mcreator.customrecipe.network.FillingGUIButtonMessage;
import net.mcreator.customrecipe.network.MechanicalCraftingGUIButtonMessage;
import net.mcreator.customrecipe.network.MillingGUIButtonMessage;
import net.mcreator.customrecipe.network.MixingGUIButtonMessage;
import net.mcreator.customrecipe.network.PressingGUIButtonMessage;
import net.mcreator.customrecipe.network.SandpaperPolishingGUIButtonMessage;
import net.mcreator.customrecipe.network.SmeltingGUIButtonMessage;
import net.mcreator.customrecipe.network.TagsGUIButtonMessage;
import net.mcreator.customrecipe.network.ThreebythreeButtonMessage;
import net.mcreator.customrecipe.network.TwobytwoButtonMessage;
import net.mcreator.customrecipe.procedures.TestProcedure;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeManager;

// Jobs 11-22: each Create screen, reached through the key, writes its script.
class CreateRecipeTest extends GameTestBase {
	/**
	 * The NBT a name tag needs to act as a fluid token; the scripts below turn it into
	 * Fluid.of('minecraft:water', 1000).
	 */
	static final String WATER = "FluidId=minecraft:water,FluidAmount=1000";

	/**
	 * Every placement must succeed, so a bad slot index fails here rather than later in the script
	 * comparison.
	 */
	private void put(int slot, String item, int count, String nbt) {
		assertTrue(host.putItem(slot, item, count, nbt));
	}

	/**
	 * The same, with no NBT, for plain items.
	 */
	private void put(int slot, String item, int count) {
		put(slot, item, count, "");
	}

	// Presses the save button; the only chat line names the written file, which is returned.
	private String save(String button, String file, String tag) throws IOException {
		assertTrue(host.pressButton(button), button);
		// The expected line joins the absolute path and the tag with no space between them, so
		// each tag is either empty or starts with a space, as in " [heat=heated]".
		assertEquals(List.of("Wrote: " + GENERATED.resolve(file).toAbsolutePath() + tag + " (run /reload)"), host.takeChat());
		return script(file);
	}

	@Test
	void mixingWithHeatAndFluidToken() throws IOException {
		open("Create", "Mixing");
		assertInstanceOf(MixingGUIScreen.class, host.screen());
		// Two sticks in one slot come out as two separate 'minecraft:stick' entries, followed by
		// the water token from slot 1.
		put(0, "minecraft:stick", 2);
		put(1, "minecraft:name_tag", 1, WATER);
		// Outputs start at slot 9 in this menu. A count above 1 is written here as '3x
		// minecraft:cobblestone' rather than Item.of.
		put(9, "minecraft:diamond", 1);
		put(10, "minecraft:cobblestone", 3);
		// One press moves the heat from Not Heated to heated, which adds .heated(), heat=heated
		// and the [heat=heated] tag.
		assertTrue(host.pressButton("Not Heated"));
		assertEquals("""
				// [customrecipe] type=Mixing | out=minecraft:diamond;3x minecraft:cobblestone | in=minecraft:stick,Fluid(minecraft:water,1000) | heat=heated
				ServerEvents.recipes(event => {
				  event.recipes.create.mixing(
				    [
				      'minecraft:diamond',
				      '3x minecraft:cobblestone'
				    ],
				    [
				      'minecraft:stick',
				      'minecraft:stick',
				      Fluid.of('minecraft:water', 1000)
				    ]
				  ).heated()
				})
				""", save("Save", "mixing_minecraft_diamond.js", " [heat=heated]"));
	}

	@Test
	void crushingWithChancesAndTime() throws IOException {
		open("Create", "Crushing");
		assertInstanceOf(CrushingGUIScreen.class, host.screen());
		put(0, "minecraft:cobblestone", 1);
		put(1, "minecraft:iron_ingot", 2);
		put(2, "minecraft:diamond", 1);
		put(4, "minecraft:stick", 1);
		// Slider 0 keeps slot 1 at 100%, so the iron gets no withChance. Slider 1 gives the
		// diamond in slot 2 29% and slider 3 gives the stick in slot 4 57%. Slider 4 sets
		// processingTime(1001), and slot 3 stays empty.
		assertTrue(host.setSlider(0, 100));
		assertTrue(host.setSlider(1, 29));
		assertTrue(host.setSlider(3, 57));
		assertTrue(host.setSlider(4, 1001));
		assertEquals("""
				// [customrecipe] type=Crushing | out=2x minecraft:iron_ingot;minecraft:diamond@29%;minecraft:stick@57% | in=minecraft:cobblestone | time=1001
				ServerEvents.recipes(event => {
				  event.recipes.create.crushing(
				    [
				      Item.of('minecraft:iron_ingot', 2),
				      Item.of('minecraft:diamond').withChance(0.29),
				      Item.of('minecraft:stick').withChance(0.57)
				    ],
				    'minecraft:cobblestone'
				  ).processingTime(1001)
				})
				""", save("Save Recipe", "crushing_minecraft_iron_ingot.js", ""));
	}

	@Test
	void pressing() throws IOException {
		open("Create", "Pressing");
		assertInstanceOf(PressingGUIScreen.class, host.screen());
		// Slot 4 is the middle of the 3x3 input grid and slot 11 is the third output. With Save
		// Pressing, the single input is written bare and the output as a one-element list.
		put(4, "minecraft:cobblestone", 3);
		put(11, "minecraft:stone", 2);
		assertEquals("""
				// [customrecipe] type=Pressing | out=2x minecraft:stone | in=minecraft:cobblestone
				ServerEvents.recipes(event => {
				  event.recipes.create.pressing(
				    [Item.of('minecraft:stone', 2)],
				    'minecraft:cobblestone'
				  )
				})
				""", save("Save Pressing", "pressing_minecraft_stone.js", " [pressing]"));
	}

	@Test
	void compactingSuperheatedWithTagToken() throws IOException {
		open("Create", "Pressing");
		// A count of 2 is written as two cobblestone entries, and the tag token becomes
		// '#forge:ingots/iron'.
		put(0, "minecraft:cobblestone", 2);
		put(1, "minecraft:name_tag", 1, "TagId=forge:ingots/iron");
		put(9, "minecraft:stone", 1);
		put(12, "minecraft:diamond", 2);
		// Two presses go from Not Heated to heated to superheated, which gives .superheated() and
		// the [compacting[superheated]] tag.
		assertTrue(host.pressButton("Not Heated"));
		assertTrue(host.pressButton("Heated"));
		assertEquals("""
				// [customrecipe] type=Compacting | out=minecraft:stone;2x minecraft:diamond | in=minecraft:cobblestone,#forge:ingots/iron | heat=superheated
				ServerEvents.recipes(event => {
				  event.recipes.create.compacting(
				    [
				      'minecraft:stone',
				      Item.of('minecraft:diamond', 2)
				    ],
				    [
				      'minecraft:cobblestone',
				      'minecraft:cobblestone',
				      '#forge:ingots/iron'
				    ]
				  ).superheated()
				})
				""", save("Compacting", "compacting_minecraft_stone.js", " [compacting[superheated]]"));
	}

	@Test
	void millingWithChances() throws IOException {
		open("Create", "Milling");
		assertInstanceOf(MillingGUIScreen.class, host.screen());
		put(0, "minecraft:oak_log", 1);
		put(1, "minecraft:oak_planks", 2);
		put(3, "minecraft:stick", 1);
		put(4, "minecraft:diamond", 2);
		// Sliders in screen order: Chance1, Chance2, Chance4, Chance3.
		assertTrue(host.setSlider(0, 100));
		// Slider 3 is Chance3, the stick in slot 3, at 57%. The untouched Chance4 slider leaves
		// the diamond in slot 4 at 5%, written as 0.05. Slot 2 is empty and is skipped.
		assertTrue(host.setSlider(3, 57));
		assertEquals("""
				// [customrecipe] type=Milling | out=2x minecraft:oak_planks;minecraft:stick@57%;2x minecraft:diamond@5% | in=minecraft:oak_log
				ServerEvents.recipes(event => {
				  event.recipes.create.milling(
				    [
				      Item.of('minecraft:oak_planks', 2),
				      Item.of('minecraft:stick').withChance(0.57),
				      Item.of('minecraft:diamond', 2).withChance(0.05)
				    ],
				    'minecraft:oak_log'
				  )
				})
				""", save("Save Recipe", "milling_minecraft_oak_planks.js", ""));
	}

	@Test
	void mechanicalCrafting() throws IOException {
		open("Create", "Mechanical Crafting");
		assertInstanceOf(MechanicalCraftingGUIScreen.class, host.screen());
		// Read as a 9-wide grid, 11 and 13 are row 1 at columns 2 and 4, 21 is row 2 at column 3
		// and 29 is row 3 at column 2. Trimmed to that 3x3 area, this gives the expected pattern
		// 'A B', ' C ', 'A  '.
		put(11, "minecraft:stick", 1);
		put(13, "minecraft:diamond", 1);
		// Equal items share a key, so both sticks become A, and the tag token gets its own key C.
		put(21, "minecraft:name_tag", 1, "TagId=forge:ingots/iron");
		put(29, "minecraft:stick", 1);
		put(81, "minecraft:iron_ingot", 3);
		assertEquals("""
				// [customrecipe] type=MechanicalCrafting | out=3x minecraft:iron_ingot | in=minecraft:stick,minecraft:diamond,#forge:ingots/iron
				ServerEvents.recipes(event => {
				  event.recipes.create.mechanical_crafting(
				    Item.of('minecraft:iron_ingot', 3),
				    [
				      'A B',
				      ' C ',
				      'A  '
				    ],
				    {
				      A: 'minecraft:stick',
				      B: 'minecraft:diamond',
				      C: '#forge:ingots/iron'
				    }
				  )
				})
				""", save("Save", "mechanical_crafting_minecraft_iron_ingot.js", ""));
	}

	@Test
	void bulkingEachType() throws IOException {
		open("Create", "Bulking");
		assertInstanceOf(BulkingGUIScreen.class, host.screen());
		put(0, "minecraft:cobblestone", 1);
		put(1, "minecraft:stone", 2);
		// Each row holds the button label, the type name used in the header and tag, the event
		// call, and the file prefix.
		String[][] types = { { "Blasting", "Blasting", "blasting", "blasting" }, { "Smoking", "Smoking", "smoking", "smoking" },
				{ "Washing", "FanWashing", "recipes.create.splashing", "fan_washing" }, { "Haunting", "FanHaunting", "recipes.create.haunting", "fan_haunting" } };
		// The same two slots are saved four times, one button at a time, and each press must write
		// its own file and chat line.
		for (String[] t : types)
			assertEquals("// [customrecipe] type=" + t[1] + " | out=2x minecraft:stone | in=minecraft:cobblestone\n"
					+ "ServerEvents.recipes(event => {\n  event." + t[2] + "(\n    Item.of('minecraft:stone', 2),\n    'minecraft:cobblestone'\n  )\n})\n",
					save(t[0], t[3] + "_minecraft_stone.js", " [" + t[1] + "]"), t[0]);
	}

	@Test
	void cutting() throws IOException {
		open("Create", "Cutting");
		assertInstanceOf(CuttingGUIScreen.class, host.screen());
		put(0, "minecraft:oak_log", 1);
		put(1, "minecraft:oak_planks", 6);
		assertEquals("""
				// [customrecipe] type=Cutting | out=6x minecraft:oak_planks | in=minecraft:oak_log
				ServerEvents.recipes(event => {
				  event.recipes.create.cutting(
				    Item.of('minecraft:oak_planks', 6),
				    'minecraft:oak_log'
				  )
				})
				""", save("Save", "cutting_minecraft_oak_planks.js", " [Cutting]"));
	}

	@Test
	void emptyingWithFluidToken() throws IOException {
		open("Create", "Emptying");
		assertInstanceOf(EmplytingGUIScreen.class, host.screen());
		// A tag input names the file: its '/' must not make a folder.
		put(0, "minecraft:name_tag", 1, "TagId=forge:buckets/water");
		// Slot 1 is the item left behind and slot 2 is the fluid token; the script lists the fluid
		// first.
		put(1, "minecraft:bucket", 1);
		put(2, "minecraft:name_tag", 1, WATER);
		assertEquals("""
				// [customrecipe] type=Emptying | out=minecraft:bucket+minecraft:water | in=#forge:buckets/water
				ServerEvents.recipes(event => {
				  event.recipes.create.emptying([
				    Fluid.of('minecraft:water', 1000),
				    'minecraft:bucket'
				  ], '#forge:buckets/water')
				})
				""", save("Save", "emptying_#forge_buckets_water.js", " [Emptying]"));
	}

	@Test
	void fillingWithFluidToken() throws IOException {
		open("Create", "Filling");
		assertInstanceOf(FillingGUIScreen.class, host.screen());
		// Slot 0 takes the fluid token and slot 1 the container. The input is written as one list
		// with the container first and the fluid second.
		put(0, "minecraft:name_tag", 1, WATER);
		put(1, "minecraft:bucket", 1);
		put(2, "minecraft:water_bucket", 1);
		assertEquals("""
				// [customrecipe] type=Filling | out=minecraft:water_bucket | in=minecraft:bucket+minecraft:water
				ServerEvents.recipes(event => {
				  event.recipes.create.filling(
				    'minecraft:water_bucket',
				    ['minecraft:bucket', Fluid.of('minecraft:water', 1000)]
				  )
				})
				""", save("Save", "filling_minecraft_water_bucket.js", " [Filling]"));
	}

	@Test
	void deployingKeepingHeldItem() throws IOException {
		open("Create", "Deploying");
		assertInstanceOf(DeployingGUIScreen.class, host.screen());
		put(0, "minecraft:cobblestone", 1);
		put(1, "minecraft:diamond", 1);
		put(2, "minecraft:stone", 1);
		// One press turns keep-held on, which adds .keepHeldItem() and keepHeld=true, while the
		// file tag stays [Deploying].
		assertTrue(host.pressButton("Keep Held Item: No"));
		assertEquals("""
				// [customrecipe] type=Deploying | out=minecraft:stone | in=minecraft:cobblestone+minecraft:diamond | keepHeld=true
				ServerEvents.recipes(event => {
				  event.recipes.create.deploying(
				    ['minecraft:stone'],
				    ['minecraft:cobblestone', 'minecraft:diamond']
				  ).keepHeldItem()
				})
				""", save("Save", "deploying_minecraft_stone.js", " [Deploying]"));
	}

	@Test
	void sandpaperPolishing() throws IOException {
		open("Create", "Polishing");
		assertInstanceOf(SandpaperPolishingGUIScreen.class, host.screen());
		// One input and one output with no options, both written as bare ids.
		put(0, "minecraft:cobblestone", 1);
		put(1, "minecraft:stone", 1);
		assertEquals("""
				// [customrecipe] type=SandpaperPolishing | out=minecraft:stone | in=minecraft:cobblestone
				ServerEvents.recipes(event => {
				  event.recipes.create.sandpaper_polishing(
				    'minecraft:stone',
				    'minecraft:cobblestone'
				  )
				})
				""", save("Save", "sandpaper_polishing_minecraft_stone.js", " [SandpaperPolishing]"));
	}

	// A dedicated server has no net.minecraft.client classes: the server side of every save button
	// runs here in a loader of the mod, the game and this class that finds none of them.
	@Test
	void saveButtonsRunOnADedicatedServer() throws Exception {
		URL[] classes = { CustomrecipeMod.class.getProtectionDomain().getCodeSource().getLocation(),
				ServerLevel.class.getProtectionDomain().getCodeSource().getLocation(), getClass().getProtectionDomain().getCodeSource().getLocation() };
		// With the platform loader as parent, every game and mod class, DedicatedServer included,
		// is loaded again from the three locations rather than shared with the test's own loader.
		try (URLClassLoader server = new URLClassLoader(classes, ClassLoader.getPlatformClassLoader()) {
			@Override
			protected Class<?> findClass(String name) throws ClassNotFoundException {
				// Refusing the client package makes any reference to it during run fail to link
				// instead of loading.
				if (name.startsWith("net.minecraft.client."))
					throw new ClassNotFoundException(name);
				return super.findClass(name);
			}
		}) {
			((Runnable) server.loadClass(DedicatedServer.class.getName()).getConstructor().newInstance()).run();
		}
	}

	/**
	 * Loaded by name through the server loader, so it and everything it reaches resolve there;
	 * only Runnable is shared.
	 */
	public static class DedicatedServer implements Runnable {
		@Override
		public void run() {
			// A level and player are built directly with no client, and every call below uses
			// position 0,0,0.
			ServerLevel level = new ServerLevel(new MinecraftServer(), new RecipeManager());
			ServerPlayer player = new ServerPlayer(level);
			// Ids 0 to 3 reach every branch of SmeltingGUIButtonMessage, ThreebythreeButtonMessage
			// and TwobytwoButtonMessage, plus ids they ignore.
			for (int button = 0; button < 4; button++) {
				BulkingGUIButtonMessage.handleButtonAction(player, button, 0, 0, 0);
				SmeltingGUIButtonMessage.handleButtonAction(player, button, 0, 0, 0);
				ThreebythreeButtonMessage.handleButtonAction(player, button, 0, 0, 0);
				TwobytwoButtonMessage.handleButtonAction(player, button, 0, 0, 0);
				TagsGUIButtonMessage.handleButtonAction(player, button, 0, 0, 0, "minecraft:planks", "item");
			}
			// The remaining handlers are each called once with button 0, the id the shown
			// single-action dispatchers act on, and with zero or 100 for their extra ints.
			CrushingGUIButtonMessage.handleButtonAction(player, 0, 0, 0, 0, 100, 100, 100, 100, 100);
			MillingGUIButtonMessage.handleButtonAction(player, 0, 0, 0, 0, 100, 100, 100, 100);
			MixingGUIButtonMessage.handleButtonAction(player, 0, 0, 0, 0, 0);
			PressingGUIButtonMessage.handleButtonAction(player, 0, 0, 0, 0, 0, 0);
			DeployingGUIButtonMessage.handleButtonAction(player, 0, 0, 0, 0, 0);
			CuttingGUIButtonMessage.handleButtonAction(player, 0, 0, 0, 0);
			EmplytingGUIButtonMessage.handleButtonAction(player, 0, 0, 0, 0);
			FillingGUIButtonMessage.handleButtonAction(player, 0, 0, 0, 0);
			MechanicalCraftingGUIButtonMessage.handleButtonAction(player, 0, 0, 0, 0);
			SandpaperPolishingGUIButtonMessage.handleButtonAction(player, 0, 0, 0, 0);
			// Runs TestProcedure with the same level and player, under the same loader.
			TestProcedure.execute(level, 0, 0, 0, player);
		}
	}
}
