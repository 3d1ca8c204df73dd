/*
 * Builds the slotless menu registered as REMOVAL_GUI. It carries only the shared state map, the
 * opening position and the player.
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class RemovalGUIMenu extends ModMenu {
	public RemovalGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CustomrecipeModMenus.REMOVAL_GUI.get(), id, inv, extraData);
	}
}
