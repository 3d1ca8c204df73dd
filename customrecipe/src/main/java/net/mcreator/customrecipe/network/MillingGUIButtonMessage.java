/*
 * Message for the milling screen. It carries a button ID, a block position and four extra ints, c1
 * to c4, all encoded as ints in one fixed order. The server decodes the eight values, queues the
 * work and, for button ID 0, passes c1 to c4 unchanged to MillingProcedure. This matches the
 * crushing message except that there is no processing time.
 */
package net.mcreator.customrecipe.network;

import java.util.function.Supplier;

import net.mcreator.customrecipe.procedures.MillingProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class MillingGUIButtonMessage {
	public final int buttonID, x, y, z;
	/**
	 * Four extra values passed to MillingProcedure.execute in the order c1, c2, c3, c4.
	 */
	public final int c1, c2, c3, c4;

	public MillingGUIButtonMessage(int buttonID, int x, int y, int z, int c1, int c2, int c3, int c4) {
		this.buttonID = buttonID;
		this.x        = x;
		this.y        = y;
		this.z        = z;
		this.c1       = c1;
		this.c2       = c2;
		this.c3       = c3;
		this.c4       = c4;
	}

	public static MillingGUIButtonMessage decode(FriendlyByteBuf buffer) {
		// Eight reads that mirror encode's eight writes. A field added on one side only shifts
		// every later value.
		return new MillingGUIButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	public static void encode(MillingGUIButtonMessage msg, FriendlyByteBuf buffer) {
		buffer.writeInt(msg.buttonID);
		buffer.writeInt(msg.x);
		buffer.writeInt(msg.y);
		buffer.writeInt(msg.z);
		buffer.writeInt(msg.c1);
		buffer.writeInt(msg.c2);
		buffer.writeInt(msg.c3);
		buffer.writeInt(msg.c4);
	}

	public static void handle(MillingGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The work is queued, and a missing sender stops it before the procedure is called.
		context.enqueueWork(() -> {
			ServerPlayer entity = context.getSender();
			if (entity == null) return;
			handleButtonAction(entity, message.buttonID, message.x, message.y, message.z,
					message.c1, message.c2, message.c3, message.c4);
		});
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z,
			int c1, int c2, int c3, int c4) {
		Level world = entity.m_9236_();
		// The c values are discarded when m_46805_ is false for x, y, z.
		if (!world.m_46805_(new BlockPos(x, y, z))) return;

		// For example, ID 0 with c1 to c4 set to 1, 2, 3, 4 calls MillingProcedure with 1, 2, 3,
		// 4; other IDs are ignored.
		if (buttonID == 0) {
			MillingProcedure.execute(world, x, y, z, entity, c1, c2, c3, c4);
		}
	}
}
