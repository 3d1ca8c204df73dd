/*
 * Builds a 300x166 menu. The input sits at (14,36) and the four outputs are stacked 27 px apart at
 * x 41. The player inventory starts at x 132, y 86.
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class CrushingGUIMenu extends ItemGUIMenu {
	public CrushingGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// 0 input, 1-4 outputs, each level with its chance slider
		super(CustomrecipeModMenus.CRUSHING_GUI.get(), id, inv, extraData, 300, 166,
				14, 36, 1, 41, 36, 1, 41, 63, 1, 41, 90, 1, 41, 117, 1);
	}
}
