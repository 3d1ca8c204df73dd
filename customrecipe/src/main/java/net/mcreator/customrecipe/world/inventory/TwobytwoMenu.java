/*
 * Builds a 176x166 menu, taking its type from TwobytwoMenus, with a 2x2 grid at x 8 and 26 (rows
 * at y 16 and 34) and the result at (62,25).
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.TwobytwoMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class TwobytwoMenu extends ItemGUIMenu {
	public TwobytwoMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// 0-3 the grid row by row, 4 the result
		super(TwobytwoMenus.TWOBYTWO.get(), id, inv, extraData, 176, 166,
				8, 16, 2, 8, 34, 2, 62, 25, 1);
	}
}
