/*
 * Carries a press on the 2x2 crafting screen from client to server, with the block position, and
 * runs the 2x2 shaped or shapeless procedure. The four ints are encoded and decoded in the same
 * order. handle queues the work on the game thread and marks the packet handled at once. The
 * queued task drops messages that have no sending player.
 */
package net.mcreator.customrecipe.network;

import java.util.function.Supplier;

import net.mcreator.customrecipe.procedures.Shaped2x2Procedure;
import net.mcreator.customrecipe.procedures.Shapeless2x2Procedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class TwobytwoButtonMessage {
	public final int buttonID, x, y, z;

	public TwobytwoButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x        = x;
		this.y        = y;
		this.z        = z;
	}

	public static TwobytwoButtonMessage decode(FriendlyByteBuf buffer) {
		return new TwobytwoButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	public static void encode(TwobytwoButtonMessage msg, FriendlyByteBuf buffer) {
		buffer.writeInt(msg.buttonID);
		buffer.writeInt(msg.x);
		buffer.writeInt(msg.y);
		buffer.writeInt(msg.z);
	}

	public static void handle(TwobytwoButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			ServerPlayer entity = context.getSender();
			if (entity == null) return;
			handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		// Nothing runs unless the player's level accepts the position through m_46805_.
		if (!world.m_46805_(new BlockPos(x, y, z))) return;

		// Id 0 runs Shaped2x2Procedure and id 1 runs Shapeless2x2Procedure; every other id is
		// ignored.
		if (buttonID == 0) {
			Shaped2x2Procedure.execute(world, x, y, z, entity);
		} else if (buttonID == 1) {
			Shapeless2x2Procedure.execute(world, x, y, z, entity);
		}
	}
}
