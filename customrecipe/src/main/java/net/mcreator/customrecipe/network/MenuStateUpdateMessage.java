/*
 * Syncs one named GUI element value between the two sides, with an element type that picks its
 * wire format: 0 a string, 1 a boolean, 2 a double, and anything else no payload and a null state.
 * handle routes by packet direction to handleServer or handleClient, both run on the main thread.
 * Both handlers enforce size caps, then store the value in the menu's state map under the key
 * "type:name". The client side also pushes the value to the open screen.
 */
package net.mcreator.customrecipe.network;

import java.util.function.Supplier;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.mcreator.customrecipe.init.CustomrecipeModScreens;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public final class MenuStateUpdateMessage {
	public final int elementType;
	public final String name;
	/**
	 * Declared as Object because its runtime type depends on elementType: a String, a Boolean, or
	 * a number that arrives as a Double.
	 */
	public final Object elementState;

	public MenuStateUpdateMessage(int elementType, String name, Object elementState) {
		this.elementType = elementType;
		this.name = name;
		this.elementState = elementState;
	}

	public static MenuStateUpdateMessage decode(FriendlyByteBuf buffer) {
		int elementType = buffer.readInt();
		String name = buffer.m_130277_();
		// The ternary chain mirrors encode's branches; for an unknown type nothing is read and the
		// state is null.
		Object elementState = elementType == 0 ? buffer.m_130277_()
				: elementType == 1 ? (Object) buffer.readBoolean()
				: elementType == 2 ? (Object) buffer.readDouble()
				: null;
		return new MenuStateUpdateMessage(elementType, name, elementState);
	}

	public static void encode(MenuStateUpdateMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.elementType);
		buffer.m_130070_(message.name);
		// For type 2 any Number is accepted and widened with doubleValue, so an Integer 5 is
		// written as 5.0 and decodes as a Double.
		if (message.elementType == 0)
			buffer.m_130070_((String) message.elementState);
		else if (message.elementType == 1)
			buffer.writeBoolean((Boolean) message.elementState);
		else if (message.elementType == 2 && message.elementState instanceof Number n)
			buffer.writeDouble(n.doubleValue());
	}

	public static void handle(MenuStateUpdateMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The same class serves both directions: PLAY_TO_SERVER goes to handleServer, and every
		// other direction goes to handleClient.
		if (context.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
			context.enqueueWork(() -> handleServer(message, contextSupplier));
		} else {
			context.enqueueWork(() -> handleClient(message, contextSupplier));
		}
		context.setPacketHandled(true);
	}

	public static void handleServer(MenuStateUpdateMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		// Drops names longer than 256 characters and string states longer than 8192 before
		// touching the menu; non-string states have no size cap here.
		if (message.name.length() > 256) return;
		if (message.elementState instanceof String str && str.length() > 8192) return;
		ServerPlayer serverPlayer = contextSupplier.get().getSender();
		// The value is stored only when the menu in f_36096_ implements MenuAccessor; otherwise
		// the packet has no effect. The key joins type and name, so type 1 named "enabled" becomes
		// "1:enabled".
		if (serverPlayer != null && serverPlayer.f_36096_ instanceof CustomrecipeModMenus.MenuAccessor)
			((CustomrecipeModMenus.MenuAccessor) serverPlayer.f_36096_).getMenuState()
					.put(message.elementType + ":" + message.name, message.elementState);
	}

	/**
	 * Client-only because it reads the local Minecraft instance; it applies the same caps as the
	 * server handler.
	 */
	@OnlyIn(Dist.CLIENT)
	public static void handleClient(MenuStateUpdateMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		if (message.name.length() > 256) return;
		if (message.elementState instanceof String str && str.length() > 8192) return;
		Player entity = Minecraft.m_91087_().f_91074_;
		if (entity != null && entity.f_36096_ instanceof CustomrecipeModMenus.MenuAccessor) {
			CustomrecipeModMenus.MenuAccessor menu = (CustomrecipeModMenus.MenuAccessor) entity.f_36096_;
			menu.getMenuState().put(message.elementType + ":" + message.name, message.elementState);
			// The menu map is updated even when no ScreenAccessor screen is open; when one is
			// open, it is also told through updateMenuState so its widget can refresh.
			if (Minecraft.m_91087_().f_91080_ instanceof CustomrecipeModScreens.ScreenAccessor)
				((CustomrecipeModScreens.ScreenAccessor) Minecraft.m_91087_().f_91080_)
						.updateMenuState(message.elementType, message.name, message.elementState);
		}
	}
}
