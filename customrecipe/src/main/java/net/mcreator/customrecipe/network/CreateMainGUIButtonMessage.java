/*
 * Server-side routing for the create main screen. The message carries a button ID and a block
 * position. After decoding, the server queues handleButtonAction, which maps IDs 0 to 10 to one of
 * eleven process menus. Each menu is opened through MainButtonMessage.openMenu at the same x, y,
 * z. The string passed with each menu becomes that menu's title.
 */
package net.mcreator.customrecipe.network;

import java.util.function.Supplier;

import net.mcreator.customrecipe.world.inventory.BulkingGUIMenu;
import net.mcreator.customrecipe.world.inventory.CrushingGUIMenu;
import net.mcreator.customrecipe.world.inventory.CuttingGUIMenu;
import net.mcreator.customrecipe.world.inventory.DeployingGUIMenu;
import net.mcreator.customrecipe.world.inventory.EmplytingGUIMenu;
import net.mcreator.customrecipe.world.inventory.FillingGUIMenu;
import net.mcreator.customrecipe.world.inventory.MechanicalCraftingGUIMenu;
import net.mcreator.customrecipe.world.inventory.MillingGUIMenu;
import net.mcreator.customrecipe.world.inventory.MixingGUIMenu;
import net.mcreator.customrecipe.world.inventory.PressingGUIMenu;
import net.mcreator.customrecipe.world.inventory.SandpaperPolishingGUIMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class CreateMainGUIButtonMessage {
	public final int buttonID, x, y, z;

	public CreateMainGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x        = x;
		this.y        = y;
		this.z        = z;
	}

	public static CreateMainGUIButtonMessage decode(FriendlyByteBuf buffer) {
		// Reads four ints in the exact order encode writes them; changing either side alone
		// misaligns every field.
		return new CreateMainGUIButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	public static void encode(CreateMainGUIButtonMessage msg, FriendlyByteBuf buffer) {
		buffer.writeInt(msg.buttonID);
		buffer.writeInt(msg.x);
		buffer.writeInt(msg.y);
		buffer.writeInt(msg.z);
	}

	public static void handle(CreateMainGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The work is queued, and a missing sender drops the message silently.
		context.enqueueWork(() -> {
			ServerPlayer entity = context.getSender();
			if (entity == null) return;
			handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		// The packet is marked handled right away, before the queued work runs.
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		// Nothing opens when m_46805_ reports false for the target position.
		if (!world.m_46805_(new BlockPos(x, y, z))) return;

		// The ID chooses the menu. For example, ID 5 opens BulkingGUIMenu titled "BulkingGUI" at
		// x, y, z. IDs outside 0 to 10 match no branch and do nothing. openMenu returns early for
		// anything that is not a ServerPlayer, so a call made on the client opens nothing.
		if (buttonID == 0) {
			MainButtonMessage.openMenu(entity, "MixingGUI", MixingGUIMenu::new, x, y, z);
		} else if (buttonID == 1) {
			MainButtonMessage.openMenu(entity, "CrushingGUI", CrushingGUIMenu::new, x, y, z);
		} else if (buttonID == 2) {
			MainButtonMessage.openMenu(entity, "PressingGUI", PressingGUIMenu::new, x, y, z);
		} else if (buttonID == 3) {
			MainButtonMessage.openMenu(entity, "MillingGUI", MillingGUIMenu::new, x, y, z);
		} else if (buttonID == 4) {
			MainButtonMessage.openMenu(entity, "MechanicalCraftingGUI", MechanicalCraftingGUIMenu::new, x, y, z);
		} else if (buttonID == 5) {
			MainButtonMessage.openMenu(entity, "BulkingGUI", BulkingGUIMenu::new, x, y, z);
		} else if (buttonID == 6) {
			MainButtonMessage.openMenu(entity, "CuttingGUI", CuttingGUIMenu::new, x, y, z);
		} else if (buttonID == 7) {
			MainButtonMessage.openMenu(entity, "EmplytingGUI", EmplytingGUIMenu::new, x, y, z);
		} else if (buttonID == 8) {
			MainButtonMessage.openMenu(entity, "FillingGUI", FillingGUIMenu::new, x, y, z);
		} else if (buttonID == 9) {
			MainButtonMessage.openMenu(entity, "DeployingGUI", DeployingGUIMenu::new, x, y, z);
		} else if (buttonID == 10) {
			// ID 10 is the highest value handled here.
			MainButtonMessage.openMenu(entity, "SandpaperPolishingGUI", SandpaperPolishingGUIMenu::new, x, y, z);
		}
	}
}
