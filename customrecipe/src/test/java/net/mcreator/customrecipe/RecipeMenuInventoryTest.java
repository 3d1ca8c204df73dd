/*
 * Checks where items go when the workshop's grid menus close or are shift-clicked. Results are
 * read from the server player's inventory and the open menu's slots. String forms such as
 * "minecraft:stick x5" and "empty" are compared.
 */
package net.mcreator.customrecipe;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.inventory.AbstractContainerMenu;

class RecipeMenuInventoryTest extends GameTestBase {
	private String inv(int i) {
		return String.valueOf(host.serverPlayer().m_150109_().m_8020_(i));
	}

	@Test
	void closingGivesItemsBack() {
		open("3x3");
		assertTrue(host.putItem(0, "minecraft:stick", 5, ""));
		assertTrue(host.putItem(9, "minecraft:diamond", 2, ""));
		// Closing clears both the screen and the server menu. The grid items go to inventory slots
		// 0 and 1 in slot order, and nothing is dropped.
		assertTrue(host.key(256));
		assertAll(() -> assertNull(host.screen()), () -> assertNull(host.serverPlayer().f_36096_),
				() -> assertEquals("minecraft:stick x5", inv(0)), () -> assertEquals("minecraft:diamond x2", inv(1)),
				() -> assertTrue(host.serverPlayer().dropped.isEmpty()));
	}

	// Shift-click: menu slot to the hotbar's last slot, and back to the first free menu slot.
	@Test
	void shiftClickMovesStacks() {
		open("2x2");
		assertTrue(host.putItem(2, "minecraft:stick", 5, ""));
		host.runOnServer(() -> {
			AbstractContainerMenu menu = host.serverPlayer().f_36096_;
			assertEquals("minecraft:stick x5", String.valueOf(menu.m_7648_(host.serverPlayer(), 2)));
			assertAll(() -> assertEquals("empty", String.valueOf(menu.m_38853_(2).m_7993_())), () -> assertEquals("minecraft:stick x5", inv(8)));
			// In the 2x2 menu the player's slots follow the 5 menu slots: 27 main slots, then the
			// hotbar. So 5 + 27 + 8 is the hotbar's last slot, inventory index 8. Shift-clicking
			// it fills menu slot 0, the first free one.
			menu.m_7648_(host.serverPlayer(), 5 + 27 + 8);
			assertAll(() -> assertEquals("minecraft:stick x5", String.valueOf(menu.m_38853_(0).m_7993_())), () -> assertEquals("empty", inv(8)));
		});
	}
}
