/*
 * Builds the slotless menu registered as MAIN. OpenMessage opens it at the player's position.
 */
package net.mcreator.customrecipe.world.inventory;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MainMenu extends ModMenu {
	public MainMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(CustomrecipeModMenus.MAIN.get(), id, inv, extraData);
	}
}
