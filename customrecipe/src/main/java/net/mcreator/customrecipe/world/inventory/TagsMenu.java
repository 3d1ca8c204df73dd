/*
 * Builds a 400x200 menu whose single slot sits at (240,80). The player inventory starts at
 * (232,120).
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class TagsMenu extends ItemGUIMenu {
	public TagsMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// 0 the item whose tags are edited
		super(CustomrecipeModMenus.TAGS.get(), id, inv, extraData, 400, 200,
				240, 80, 1);
	}
}
