/*
 * Builds the slotless menu registered as RECIPE_BROWSER_GUI. It holds only the shared state map,
 * the opening position and the player.
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class RecipeBrowserGUIMenu extends ModMenu {
	public RecipeBrowserGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CustomrecipeModMenus.RECIPE_BROWSER_GUI.get(), id, inv, extraData);
	}
}
