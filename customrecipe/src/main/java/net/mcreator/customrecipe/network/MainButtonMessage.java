/*
 * Routing from the main screen to the mod's other menus, plus the shared openMenu helper that
 * CreateMainGUIButtonMessage also uses. The message carries a button ID and block position. The
 * server queues handleButtonAction, which maps an ID to a menu constructor and a title string.
 * openMenu then builds a MenuProvider and opens it for a server player, with the position handed
 * to the menu factory as a byte buffer.
 */
package net.mcreator.customrecipe.network;

import java.util.function.Supplier;

import net.mcreator.customrecipe.world.inventory.CreateMainGUIMenu;
import net.mcreator.customrecipe.world.inventory.FluidTokenGUIMenu;
import net.mcreator.customrecipe.world.inventory.RecipeBrowserGUIMenu;
import net.mcreator.customrecipe.world.inventory.RemovalGUIMenu;
import net.mcreator.customrecipe.world.inventory.SmeltingGUIMenu;
import net.mcreator.customrecipe.world.inventory.TagsMenu;
import net.mcreator.customrecipe.world.inventory.ThreebythreeMenu;
import net.mcreator.customrecipe.world.inventory.TwobytwoMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

import io.netty.buffer.Unpooled;

public class MainButtonMessage {
	public final int buttonID, x, y, z;

	public MainButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x        = x;
		this.y        = y;
		this.z        = z;
	}

	public static MainButtonMessage decode(FriendlyByteBuf buffer) {
		// The read order buttonID, x, y, z mirrors encode's writes.
		return new MainButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	public static void encode(MainButtonMessage msg, FriendlyByteBuf buffer) {
		buffer.writeInt(msg.buttonID);
		buffer.writeInt(msg.x);
		buffer.writeInt(msg.y);
		buffer.writeInt(msg.z);
	}

	public static void handle(MainButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// Queued on the server's work path; nothing happens without a sender.
		context.enqueueWork(() -> {
			ServerPlayer entity = context.getSender();
			if (entity == null) return;
			handleButtonAction(entity, message.buttonID, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		// No menu opens if m_46805_ is false for the target position.
		if (!world.m_46805_(new BlockPos(x, y, z))) return;

		// Only IDs 0, 1, 3, 7, 8, 9, 11 and 12 open anything. For example, ID 3 opens
		// CreateMainGUIMenu titled "CreateMainGUI", while IDs 2, 4, 5, 6 and 10 fall through with
		// no effect.
		if (buttonID == 0) {
			openMenu(entity, "Threebythree", ThreebythreeMenu::new, x, y, z);
		} else if (buttonID == 1) {
			openMenu(entity, "Twobytwo", TwobytwoMenu::new, x, y, z);
		} else if (buttonID == 3) {
			openMenu(entity, "CreateMainGUI", CreateMainGUIMenu::new, x, y, z);
		} else if (buttonID == 7) {
			openMenu(entity, "SmeltingGUI", SmeltingGUIMenu::new, x, y, z);
		} else if (buttonID == 8) {
			openMenu(entity, "FluidTokenGUI", FluidTokenGUIMenu::new, x, y, z);
		} else if (buttonID == 9) {
			openMenu(entity, "RecipeBrowserGUI", RecipeBrowserGUIMenu::new, x, y, z);
		} else if (buttonID == 11) {
			openMenu(entity, "RemovalGUI", RemovalGUIMenu::new, x, y, z);
		} else if (buttonID == 12) {
			openMenu(entity, "Tags", TagsMenu::new, x, y, z);
		}
	}

	// Opens the menu on the server; the client gets it, with x y z as extraData, through NetworkHooks.
	public static void openMenu(Player entity, String name, IContainerFactory<?> menu, int x, int y, int z) {
		// Only a ServerPlayer can open the screen, so client-side calls return here without doing
		// anything.
		if (!(entity instanceof ServerPlayer serverPlayer)) return;
		BlockPos pos = new BlockPos(x, y, z);
		NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
			@Override
			public Component m_5446_() {
				// The title is built from the name string passed in, for example "Tags".
				return Component.m_237113_(name);
			}

			@Override
			public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
				// The server-side menu gets a fresh buffer with pos written into it by m_130064_,
				// so the factory reads the same position shape that the client receives.
				return menu.create(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
			}
		}, pos);
	}
}
