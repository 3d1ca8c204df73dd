/*
 * Carries a button press from the fluid token screen to the server, with the button index, a block
 * position, a fluid id and an amount. encode and decode must keep the same field order. handle
 * queues the work onto the main thread and drops packets that have no sending player.
 * handleButtonAction checks the position and passes button 0 on to CreateFluidTokenProcedure.
 */
package net.mcreator.customrecipe.network;

import java.util.function.Supplier;

import net.mcreator.customrecipe.procedures.CreateFluidTokenProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class FluidTokenGUIButtonMessage {
	/**
	 * The position is sent as ints and handed on unchanged; the procedure receives it as doubles.
	 */
	public final int buttonID, x, y, z;
	public final String fluidId;
	public final int fluidAmount;

	public FluidTokenGUIButtonMessage(int buttonID, int x, int y, int z, String fluidId, int fluidAmount) {
		this.buttonID   = buttonID;
		this.x          = x;
		this.y          = y;
		this.z          = z;
		this.fluidId    = fluidId;
		this.fluidAmount = fluidAmount;
	}

	/**
	 * Reads in exactly the order encode writes: four ints, the fluid id string, then the amount,
	 * so a change to one side must be made on the other.
	 */
	public static FluidTokenGUIButtonMessage decode(FriendlyByteBuf buffer) {
		return new FluidTokenGUIButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.m_130277_(), buffer.readInt());
	}

	public static void encode(FluidTokenGUIButtonMessage msg, FriendlyByteBuf buffer) {
		buffer.writeInt(msg.buttonID);
		buffer.writeInt(msg.x);
		buffer.writeInt(msg.y);
		buffer.writeInt(msg.z);
		buffer.m_130070_(msg.fluidId);
		buffer.writeInt(msg.fluidAmount);
	}

	/**
	 * The packet is marked handled at once, while the queued lambda runs later; a null sender
	 * makes the lambda do nothing.
	 */
	public static void handle(FluidTokenGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			ServerPlayer entity = context.getSender();
			if (entity == null) return;
			handleButtonAction(entity, message.buttonID, message.x, message.y, message.z,
					message.fluidId, message.fluidAmount);
		});
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z,
										  String fluidId, int fluidAmount) {
		Level world = entity.m_9236_();
		// Returns without acting when m_46805_ is false for the sent position, so no button logic
		// runs for it.
		if (!world.m_46805_(new BlockPos(x, y, z))) return;

		// Only button 0 does anything; any other id is accepted and ignored.
		if (buttonID == 0) {
			CreateFluidTokenProcedure.execute(world, x, y, z, entity, fluidId, fluidAmount);
		}
	}
}
