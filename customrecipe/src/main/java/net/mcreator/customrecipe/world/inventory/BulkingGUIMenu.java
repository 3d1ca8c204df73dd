/*
 * Builds a 176x166 menu with an input slot at (44,16) and an output slot at (116,16). The player
 * inventory therefore starts at (8,86).
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class BulkingGUIMenu extends ItemGUIMenu {
	public BulkingGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// 0 input, 1 output
		super(CustomrecipeModMenus.BULKING_GUI.get(), id, inv, extraData, 176, 166,
				44, 16, 1, 116, 16, 1);
	}
}
