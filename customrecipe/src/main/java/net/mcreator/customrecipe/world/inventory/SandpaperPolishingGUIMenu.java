/*
 * Builds a 176x166 menu with the input at (44,16) and the output at (116,16). The player inventory
 * starts at (8,86), by 176 - 168 and 166 - 80.
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class SandpaperPolishingGUIMenu extends ItemGUIMenu {
	public SandpaperPolishingGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// 0 input, 1 output
		super(CustomrecipeModMenus.SANDPAPER_POLISHING_GUI.get(), id, inv, extraData, 176, 166,
				44, 16, 1, 116, 16, 1);
	}
}
