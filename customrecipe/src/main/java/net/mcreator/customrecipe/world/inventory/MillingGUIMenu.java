/*
 * Builds a 180x200 menu with the input at (40,26) and four outputs at x 96, y 17, 44, 71 and 98.
 * The player inventory starts at (12,120).
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MillingGUIMenu extends ItemGUIMenu {
	public MillingGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// 0 input, 1-4 outputs, each level with its chance slider
		super(CustomrecipeModMenus.MILLING_GUI.get(), id, inv, extraData, 180, 200,
				40, 26, 1, 96, 17, 1, 96, 44, 1, 96, 71, 1, 96, 98, 1);
	}
}
