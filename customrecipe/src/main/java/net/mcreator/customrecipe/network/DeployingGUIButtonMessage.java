/*
 * Message for the deploying screen. It adds one int, keepHeldItem, to the usual button ID and
 * block position. The client writes five ints. The server reads them back in the same order and
 * queues the action. Button ID 0 then passes keepHeldItem unchanged to DeployingProcedure.
 */
package net.mcreator.customrecipe.network;

import java.util.function.Supplier;

import net.mcreator.customrecipe.procedures.DeployingProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class DeployingGUIButtonMessage {
	public final int buttonID, x, y, z;
	/**
	 * Sent as a full int rather than a boolean; its meaning is decided by DeployingProcedure.
	 */
	public final int keepHeldItem;

	public DeployingGUIButtonMessage(int buttonID, int x, int y, int z, int keepHeldItem) {
		this.buttonID     = buttonID;
		this.x            = x;
		this.y            = y;
		this.z            = z;
		this.keepHeldItem = keepHeldItem;
	}

	public static DeployingGUIButtonMessage decode(FriendlyByteBuf buffer) {
		// Five reads that mirror the five writes in encode, with keepHeldItem last.
		return new DeployingGUIButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.readInt());
	}

	public static void encode(DeployingGUIButtonMessage msg, FriendlyByteBuf buffer) {
		buffer.writeInt(msg.buttonID);
		buffer.writeInt(msg.x);
		buffer.writeInt(msg.y);
		buffer.writeInt(msg.z);
		buffer.writeInt(msg.keepHeldItem);
	}

	public static void handle(DeployingGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// Queued work; a null sender ends it before the procedure is reached.
		context.enqueueWork(() -> {
			ServerPlayer entity = context.getSender();
			if (entity == null) return;
			handleButtonAction(entity, message.buttonID, message.x, message.y, message.z,
					message.keepHeldItem);
		});
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z,
			int keepHeldItem) {
		Level world = entity.m_9236_();
		// Skipped entirely when m_46805_ is false for x, y, z.
		if (!world.m_46805_(new BlockPos(x, y, z))) return;

		// For ID 0, keepHeldItem goes to the procedure as received; every other ID does nothing.
		if (buttonID == 0) {
			DeployingProcedure.execute(world, x, y, z, entity, keepHeldItem);
		}
	}
}
