/*
 * Builds a 176x166 menu. Its first row holds two slots at (26,16) and (44,16), and the output sits
 * at (116,16). The player inventory starts at (8,86).
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class DeployingGUIMenu extends ItemGUIMenu {
	public DeployingGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// 0 input, 1 held item, 2 output
		super(CustomrecipeModMenus.DEPLOYING_GUI.get(), id, inv, extraData, 176, 166,
				26, 16, 2, 116, 16, 1);
	}
}
