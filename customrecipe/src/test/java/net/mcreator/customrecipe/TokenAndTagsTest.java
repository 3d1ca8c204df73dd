/*
 * Checks the Fluid Token and Tags screens. Fluid Token makes name tags that carry a fluid id and
 * amount in nbt; Tags browses tags of four registries, searched by an optional "[i]", "[b]", "[f]"
 * or "[e]" prefix. From a selected tag and the item in slot 0, Tags writes tag scripts, makes tag
 * tokens, or refuses with one chat line. Helpers click at fixed offsets from the screen's origin,
 * read the drawn rows, and list the client player's non-empty inventory stacks.
 */
package net.mcreator.customrecipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

class TokenAndTagsTest extends GameTestBase {
	private AbstractContainerScreen<?> screen() {
		return (AbstractContainerScreen<?>) host.screen();
	}

	private void clickAt(int x, int y) {
		host.click(screen().getGuiLeft() + x, screen().getGuiTop() + y);
	}

	private void search(String query) {
		clickAt(20, 10);
		for (int i = 0; i < 40; i++)
			host.key(259);
		host.type(query);
	}

	private void newTag(String name) {
		clickAt(240, 12);
		for (int i = 0; i < 40; i++)
			host.key(259);
		host.type(name);
	}

	private void selectRow(int row) {
		// Tag rows are 11 pixels tall from y 39; +5 clicks their middle.
		clickAt(20, 39 + row * 11 + 5);
	}

	// Badge and id of each tag row the browser drew.
	private List<String> rows() {
		String[] lines = host.show().split("\n");
		List<String> rows = new ArrayList<>();
		// A row is a badge line such as "  text [I]" directly followed by a "#id" text line. Both
		// are joined, for example "[I] #forge:rods/wooden".
		for (int i = 0; i + 1 < lines.length; i++)
			if (lines[i].matches("  text \\[[IBFE?]\\]") && lines[i + 1].startsWith("  text #"))
				rows.add(lines[i].substring(7) + " " + lines[i + 1].substring(7));
		return rows;
	}

	private List<ItemStack> inventory() {
		Inventory inv = host.localPlayer().m_150109_();
		List<ItemStack> items = new ArrayList<>();
		for (int i = 0; i < inv.m_6643_(); i++)
			if (!inv.m_8020_(i).m_41619_())
				items.add(inv.m_8020_(i));
		return items;
	}

	private static void assertToken(ItemStack token, String key1, String value1, String key2, Object value2, String name) {
		CompoundTag nbt = token.m_41783_();
		// The second value is read as an int only when the expected value is an Integer. All four
		// fields go into one list so a failure shows them together.
		Object actual2 = value2 instanceof Integer ? nbt.m_128451_(key2) : nbt.m_128461_(key2);
		assertEquals(List.of("minecraft:name_tag", value1, value2, name),
				List.of(BuiltInRegistries.f_257033_.m_7981_(token.m_41720_()).toString(), nbt.m_128461_(key1), actual2, token.m_41786_().getString()));
	}

	@Test
	void fluidTokenGoesToSlotWithChosenFluidAndAmount() {
		open("Fluid Token");
		// This click selects the fourth fluid row, which the asserts show is water. 1090 = 1000 +
		// 100 - 10, so the amount starts at 1000.
		clickAt(50, 16 + 3 * 11 + 3);
		assertTrue(host.pressButton("+100"));
		assertTrue(host.pressButton("-10"));
		assertTrue(host.pressButton("Create Token"));
		ItemStack first = host.localPlayer().f_36096_.m_38853_(0).m_7993_();
		assertToken(first, "FluidId", "minecraft:water", "FluidAmount", 1090, "§b[Fluid] §fwater §7(1090 mB)");
		// Amount clamps at 1; a new token pushes the old one into the inventory.
		assertTrue(host.pressButton("-1000"));
		assertTrue(host.pressButton("-1000"));
		assertTrue(host.pressButton("Create Token"));
		assertToken(host.localPlayer().f_36096_.m_38853_(0).m_7993_(), "FluidId", "minecraft:water", "FluidAmount", 1, "§b[Fluid] §fwater §7(1 mB)");
		assertEquals(1, inventory().size());
		assertToken(inventory().get(0), "FluidId", "minecraft:water", "FluidAmount", 1090, "§b[Fluid] §fwater §7(1090 mB)");
	}

	@Test
	void createTagTokenGivesTokenOfSelectedTag() {
		open("Tags");
		// The [b] prefix limits the search to block tags, giving the [B] badge in the token name.
		search("[b] planks");
		selectRow(0);
		assertTrue(host.pressButton("Create Tag Token"));
		assertEquals(List.of("Tag token created: §f#minecraft:planks §7(block)"), host.takeChat());
		assertEquals(1, inventory().size());
		assertToken(inventory().get(0), "TagId", "minecraft:planks", "TagType", "block", "§6[Tag] §8[B] §f#planks");
	}

	@Test
	void tagsScriptsForItemInSlot() throws IOException {
		open("Tags");
		assertTrue(host.putItem(0, "minecraft:stick", 1, ""));
		search("[i] rods");
		selectRow(0);
		// Each case is button, chat prefix, file and expected script. The tag's ':' and '/' become
		// '_' in file names, so forge:rods/wooden gives forge_rods_wooden.
		String[][] cases = {
				{ "Add Tag to Item", "Added to tag", "tags_add_item_forge_rods_wooden_minecraft_stick.js",
						"// [customrecipe] type=TagAdd | item=minecraft:stick | tag=forge:rods/wooden | registry=item\nServerEvents.tags('item', event => {\n  event.add('forge:rods/wooden', 'minecraft:stick')\n})\n" },
				{ "Remove Item Tag", "Removed from tag", "tags_remove_item_forge_rods_wooden_minecraft_stick.js",
						"// [customrecipe] type=TagRemove | item=minecraft:stick | tag=forge:rods/wooden | registry=item\nServerEvents.tags('item', event => {\n  event.remove('forge:rods/wooden', 'minecraft:stick')\n})\n" },
				{ "Remove All Tags", "Removed from all tags", "tags_removeall_minecraft_stick.js",
						"// [customrecipe] type=TagRemoveAll | item=minecraft:stick\nServerEvents.tags('item', event => {\n  event.removeAllTagsFrom('minecraft:stick')\n})\n" },
				{ "Make Tag & Add to Item", "New tag created", "tags_new_item_mytags_it's_new_minecraft_stick.js",
						"// [customrecipe] type=TagNew | item=minecraft:stick | tag=mytags:it\\'s new | registry=item\nServerEvents.tags('item', event => {\n  event.add('mytags:it\\'s new', 'minecraft:stick')\n})\n" } };
		for (String[] c : cases) {
			if (c[0].startsWith("Make"))
				newTag(" mytags:it's new ");
			assertTrue(host.pressButton(c[0]), c[0]);
			assertEquals(List.of(c[1] + " [item]: " + GENERATED.resolve(c[2]).toAbsolutePath() + " (run /reload)"), host.takeChat());
			assertEquals(c[3], script(c[2]));
		}
	}

	@Test
	void tagsRefusals() {
		open("Tags");
		// Each case is item wanted, new tag name, button, message. The stick put in case two stays
		// in slot 0, so the later cases get past the item check.
		String[][] cases = {
				{ "", "", "Add Tag to Item", "Tags GUI: place an item in the item slot first." },
				{ "item", "", "Add Tag to Item", "Tags GUI: select a tag from the browser first." },
				{ "", "", "Make Tag & Add to Item", "Tags GUI: enter a new tag name in the input box first." },
				{ "", "notag", "Make Tag & Add to Item", "Tags GUI: new tag must be in 'namespace:path' format (e.g. 'mytags:my_tag')." } };
		for (String[] c : cases) {
			if (!c[0].isEmpty())
				assertTrue(host.putItem(0, "minecraft:stick", 1, ""));
			if (!c[1].isEmpty())
				newTag(c[1]);
			assertTrue(host.pressButton(c[2]));
			assertEquals(List.of(c[3]), host.takeChat(), c[3]);
		}
		// A selection the search hides is dropped.
		search("[i] rods");
		selectRow(0);
		// Block tags only, so the selected item tag is no longer listed.
		search("[b]");
		assertTrue(host.pressButton("Create Tag Token"));
		assertEquals(List.of("Tag Token: no tag selected."), host.takeChat());
		assertFalse(Files.exists(GENERATED));
		// The stick sits in the menu slot, not the player inventory, so this shows that no token
		// was given.
		assertTrue(inventory().isEmpty());
	}

	@Test
	void tagSearchPrefixes() {
		// The same tag id is added to four registries so each prefix can be told apart.
		for (String registry : new String[] { "item", "block" })
			host.addTag(registry, "t3probe:x", "t3probe:a");
		host.addTag("fluid", "t3probe:x", "minecraft:water");
		host.addTag("entity_type", "t3probe:x", "minecraft:skeleton");
		open("Tags");
		// Without a prefix the search ignores case and lists all registries, sorted B, E, F, I.
		// The space after a prefix is optional, a lone "[E]" lists every entity tag, and the
		// unknown "[x]" finds none.
		String[][] cases = {
				{ "T3PROBE", "[B] #t3probe:x", "[E] #t3probe:x", "[F] #t3probe:x", "[I] #t3probe:x" },
				{ "[i] t3probe", "[I] #t3probe:x" },
				{ "[b]t3probe", "[B] #t3probe:x" },
				{ "[f] t3probe", "[F] #t3probe:x" },
				{ "[e] t3probe", "[E] #t3probe:x" },
				{ "[E]", "[E] #minecraft:skeletons", "[E] #t3probe:x" },
				{ "[x] t3probe" } };
		for (String[] c : cases) {
			search(c[0]);
			assertEquals(List.of(c).subList(1, c.length), rows(), c[0]);
		}
		// The last search, "[x] t3probe", left the list empty, so the empty-list text is drawn.
		assertTrue(host.show().contains("  text No tags found\n"));
	}
}
