/*
 * Builds a 176x166 menu with the input at (44,16) and a two-slot output row at (116,16) and
 * (134,16). The player inventory starts at (8,86).
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class EmplytingGUIMenu extends ItemGUIMenu {
	public EmplytingGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// 0 input, 1 item output, 2 fluid token output
		super(CustomrecipeModMenus.EMPLYTING_GUI.get(), id, inv, extraData, 176, 166,
				44, 16, 1, 116, 16, 2);
	}
}
