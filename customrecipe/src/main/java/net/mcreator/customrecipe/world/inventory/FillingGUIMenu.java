/*
 * Builds a 176x166 menu. The first row holds the token and the container at (26,16) and (44,16),
 * and the output sits at (116,16). The player inventory starts at (8,86).
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class FillingGUIMenu extends ItemGUIMenu {
	public FillingGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// 0 fluid token, 1 container, 2 output
		super(CustomrecipeModMenus.FILLING_GUI.get(), id, inv, extraData, 176, 166,
				26, 16, 2, 116, 16, 1);
	}
}
