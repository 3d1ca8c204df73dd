/*
 * Builds a wide 400x166 menu whose single slot sits at (280,30). The player inventory starts at x
 * 232, y 86, by 400 - 168 and 166 - 80.
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class FluidTokenGUIMenu extends ItemGUIMenu {
	public FluidTokenGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// 0 where the created token lands
		super(CustomrecipeModMenus.FLUID_TOKEN_GUI.get(), id, inv, extraData, 400, 166,
				280, 30, 1);
	}
}
