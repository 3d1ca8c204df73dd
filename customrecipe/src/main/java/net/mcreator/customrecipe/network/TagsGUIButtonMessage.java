/*
 * Carries a tag screen button press to the server, with a block position, a tag id and a tag type.
 * Both strings follow the four ints in a fixed order, which decode and encode must share. handle
 * runs the action on the main thread for player senders only. handleButtonAction sends button 4 to
 * CreateTagTokenProcedure and every other button id to TagsProcedure.
 */
package net.mcreator.customrecipe.network;

import java.util.function.Supplier;

import net.mcreator.customrecipe.procedures.CreateTagTokenProcedure;
import net.mcreator.customrecipe.procedures.TagsProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class TagsGUIButtonMessage {
	public final int buttonID, x, y, z;
	/**
	 * Both strings are passed on as received; CreateTagTokenProcedure rejects a blank id and turns
	 * a null or blank type into "item".
	 */
	public final String tagId;
	public final String tagType;

	public TagsGUIButtonMessage(int buttonID, int x, int y, int z, String tagId, String tagType) {
		this.buttonID = buttonID;
		this.x        = x;
		this.y        = y;
		this.z        = z;
		this.tagId    = tagId;
		this.tagType  = tagType;
	}

	/**
	 * Reads the tag id before the tag type, matching encode; swapping the two on one side would
	 * silently exchange them.
	 */
	public static TagsGUIButtonMessage decode(FriendlyByteBuf buffer) {
		return new TagsGUIButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(),
				buffer.m_130277_(), buffer.m_130277_());
	}

	public static void encode(TagsGUIButtonMessage msg, FriendlyByteBuf buffer) {
		buffer.writeInt(msg.buttonID);
		buffer.writeInt(msg.x);
		buffer.writeInt(msg.y);
		buffer.writeInt(msg.z);
		buffer.m_130070_(msg.tagId);
		buffer.m_130070_(msg.tagType);
	}

	public static void handle(TagsGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			ServerPlayer entity = context.getSender();
			// Packets without a player sender are dropped inside the queued work, but the packet
			// is still marked handled below.
			if (entity == null) return;
			handleButtonAction(entity, message.buttonID, message.x, message.y, message.z,
					message.tagId, message.tagType);
		});
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z,
										  String tagId, String tagType) {
		Level world = entity.m_9236_();
		// Nothing happens when m_46805_ is false for the sent position.
		if (!world.m_46805_(new BlockPos(x, y, z))) return;

		// Button 4 is the token action; every other id, including unknown ones, goes to
		// TagsProcedure with the id passed along.
		if (buttonID == 4) {
			CreateTagTokenProcedure.execute(world, x, y, z, entity, tagId, tagType);
		} else {
			TagsProcedure.execute(world, x, y, z, entity, buttonID, tagId, tagType);
		}
	}
}
