/*
 * Builds a 201x166 menu with a 3x3 input grid at x 10 (rows at y 7, 25 and 43) and a 2x2 output
 * grid at x 82 (rows at y 16 and 34). The player inventory starts at (33,86).
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class PressingGUIMenu extends ItemGUIMenu {
	public PressingGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// 0-8 inputs (3x3), 9-12 outputs (2x2)
		super(CustomrecipeModMenus.PRESSING_GUI.get(), id, inv, extraData, 201, 166,
				10, 7, 3, 10, 25, 3, 10, 43, 3, 82, 16, 2, 82, 34, 2);
	}
}
