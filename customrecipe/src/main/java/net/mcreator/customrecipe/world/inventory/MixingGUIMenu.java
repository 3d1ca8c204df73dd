/*
 * Builds a 176x190 menu with two 3x3 grids, at x 8 and x 116, each with rows at y 16, 34 and 52.
 * The player inventory starts at (8,110).
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MixingGUIMenu extends ItemGUIMenu {
	public MixingGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// 0-8 inputs, 9-17 outputs, each a 3x3 grid
		super(CustomrecipeModMenus.MIXING_GUI.get(), id, inv, extraData, 176, 190,
				8, 16, 3, 8, 34, 3, 8, 52, 3, 116, 16, 3, 116, 34, 3, 116, 52, 3);
	}
}
