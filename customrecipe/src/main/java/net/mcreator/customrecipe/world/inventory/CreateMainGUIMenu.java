/*
 * Builds the menu registered as CREATE_MAIN_GUI, which has no slots. It holds only the shared
 * state map, the opening position and the player.
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class CreateMainGUIMenu extends ModMenu {
	public CreateMainGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CustomrecipeModMenus.CREATE_MAIN_GUI.get(), id, inv, extraData);
	}
}
