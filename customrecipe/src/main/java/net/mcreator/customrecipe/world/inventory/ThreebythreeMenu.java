/*
 * Builds a 176x166 menu with a 3x3 grid at x 8 (rows at y 16, 34 and 52) and the result at
 * (80,34). The player inventory starts at (8,86).
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class ThreebythreeMenu extends ItemGUIMenu {
	public ThreebythreeMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// 0-8 the grid row by row, 9 the result
		super(CustomrecipeModMenus.THREEBYTHREE.get(), id, inv, extraData, 176, 166,
				8, 16, 3, 8, 34, 3, 8, 52, 3, 80, 34, 1);
	}
}
