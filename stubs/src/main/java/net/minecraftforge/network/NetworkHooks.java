// Stand-in for Forge 47 (see README): only what the mod calls.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
	// The server menu, then (the client's part, run here) the client menu built by the menu type from
	// the position as extra data, its screen, and the screen set on Minecraft.
	public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
		player.doCloseContainer();
		int id = player.nextContainerCounter();
		AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
		if (menu == null)
			return;
		FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
		extraData.m_130064_(pos);
		// Forge then also calls player.initMenu(menu) and posts PlayerContainerEvent.Open; neither
		// happens here.
		player.f_36096_ = menu;
		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer client = minecraft.f_91074_;
		AbstractContainerMenu clientMenu = menu.m_6772_().create(id, client.m_150109_(), extraData);
		Screen screen = MenuScreens.create(clientMenu, client.m_150109_(), provider.m_5446_());
		if (screen != null) {
			client.f_36096_ = clientMenu;
			minecraft.m_91152_(screen);
		}
	}
}
