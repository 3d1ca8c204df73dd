/*
 * Carries a key press from client to server and opens the main menu for the sender at the block
 * they stand in. Both ints are written and read in the same order. handle queues pressAction on
 * the game thread and ignores messages that have no sending player.
 */
package net.mcreator.customrecipe.network;

import java.util.function.Supplier;

import net.mcreator.customrecipe.world.inventory.MainMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class OpenMessage {
	public final int type, pressedms;

	public OpenMessage(int type, int pressedms) {
		this.type      = type;
		this.pressedms = pressedms;
	}

	public static OpenMessage decode(FriendlyByteBuf buffer) {
		return new OpenMessage(buffer.readInt(), buffer.readInt());
	}

	public static void encode(OpenMessage msg, FriendlyByteBuf buffer) {
		buffer.writeInt(msg.type);
		buffer.writeInt(msg.pressedms);
	}

	public static void handle(OpenMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			ServerPlayer entity = context.getSender();
			if (entity == null) return;
			pressAction(entity, message.type, message.pressedms);
		});
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		// The position is built on the server from the player's own coordinates; the message
		// carries none. pressedms is carried but never read here.
		BlockPos pos = BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
		if (!entity.m_9236_().m_46805_(pos)) return;

		// Type 0 is the only action, and any other type does nothing.
		if (type == 0) {
			MainButtonMessage.openMenu(entity, "Main", MainMenu::new, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
		}
	}
}
