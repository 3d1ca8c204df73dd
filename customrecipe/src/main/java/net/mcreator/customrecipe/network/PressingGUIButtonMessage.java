/*
 * Carries a press on the pressing screen from client to server, with the block position, a mode
 * setting and a heat setting, and runs the pressing procedure there. encode and decode handle six
 * ints in the same order, so adding a field means changing both together. handle queues the work
 * on the game thread and marks the packet handled at once. The queued task drops messages that
 * have no sending player and passes the rest to handleButtonAction.
 */
package net.mcreator.customrecipe.network;

import java.util.function.Supplier;

import net.mcreator.customrecipe.procedures.PressingProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class PressingGUIButtonMessage {
	public final int buttonID, x, y, z;
	public final int modeState, heatState;

	public PressingGUIButtonMessage(int buttonID, int x, int y, int z, int modeState, int heatState) {
		this.buttonID  = buttonID;
		this.x         = x;
		this.y         = y;
		this.z         = z;
		this.modeState = modeState;
		this.heatState = heatState;
	}

	public static PressingGUIButtonMessage decode(FriendlyByteBuf buffer) {
		return new PressingGUIButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.readInt(), buffer.readInt());
	}

	public static void encode(PressingGUIButtonMessage msg, FriendlyByteBuf buffer) {
		buffer.writeInt(msg.buttonID);
		buffer.writeInt(msg.x);
		buffer.writeInt(msg.y);
		buffer.writeInt(msg.z);
		buffer.writeInt(msg.modeState);
		buffer.writeInt(msg.heatState);
	}

	public static void handle(PressingGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			ServerPlayer entity = context.getSender();
			if (entity == null) return;
			handleButtonAction(entity, message.buttonID, message.x, message.y, message.z,
					message.modeState, message.heatState);
		});
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z,
			int modeState, int heatState) {
		Level world = entity.m_9236_();
		// Returns before any procedure runs unless the player's level accepts the sent position
		// through m_46805_.
		if (!world.m_46805_(new BlockPos(x, y, z))) return;

		// Only id 0 acts. Both modeState and heatState are handed to PressingProcedure unchanged,
		// so that procedure alone decides what their values mean.
		if (buttonID == 0) {
			PressingProcedure.execute(world, x, y, z, entity, modeState, heatState);
		}
	}
}
