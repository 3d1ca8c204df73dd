/*
 * Builds the slotless menu registered as DELETE_GUI. It carries only the shared state map, the
 * opening position and the player.
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class DeleteGUIMenu extends ModMenu {
	public DeleteGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CustomrecipeModMenus.DELETE_GUI.get(), id, inv, extraData);
	}
}
