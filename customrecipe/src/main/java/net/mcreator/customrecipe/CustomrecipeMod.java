/*
 * Sets up the mod and its client-server messaging. The constructor hooks the menu registries and
 * the common-setup listener onto the mod event bus, and puts this instance on the Forge event bus
 * so that tick receives server ticks. commonSetup then registers twenty message types on CHANNEL,
 * numbered by the order in which they are registered. queueServerWork and tick share workQueue:
 * work queued from the server thread is counted down once per server tick and runs when its count
 * reaches zero.
 */
package net.mcreator.customrecipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.mcreator.customrecipe.init.TwobytwoMenus;
import net.mcreator.customrecipe.network.BulkingGUIButtonMessage;
import net.mcreator.customrecipe.network.CreateMainGUIButtonMessage;
import net.mcreator.customrecipe.network.CrushingGUIButtonMessage;
import net.mcreator.customrecipe.network.CuttingGUIButtonMessage;
import net.mcreator.customrecipe.network.DeployingGUIButtonMessage;
import net.mcreator.customrecipe.network.EmplytingGUIButtonMessage;
import net.mcreator.customrecipe.network.FillingGUIButtonMessage;
import net.mcreator.customrecipe.network.FluidTokenGUIButtonMessage;
import net.mcreator.customrecipe.network.MainButtonMessage;
import net.mcreator.customrecipe.network.MechanicalCraftingGUIButtonMessage;
import net.mcreator.customrecipe.network.MenuStateUpdateMessage;
import net.mcreator.customrecipe.network.MillingGUIButtonMessage;
import net.mcreator.customrecipe.network.MixingGUIButtonMessage;
import net.mcreator.customrecipe.network.OpenMessage;
import net.mcreator.customrecipe.network.PressingGUIButtonMessage;
import net.mcreator.customrecipe.network.SandpaperPolishingGUIButtonMessage;
import net.mcreator.customrecipe.network.SmeltingGUIButtonMessage;
import net.mcreator.customrecipe.network.TagsGUIButtonMessage;
import net.mcreator.customrecipe.network.ThreebythreeButtonMessage;
import net.mcreator.customrecipe.network.TwobytwoButtonMessage;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Tuple;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.util.thread.SidedThreadGroups;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("customrecipe")
public class CustomrecipeMod {
	public static final Logger LOGGER = LogManager.getLogger(CustomrecipeMod.class);
	public static final String MODID = "customrecipe";
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both acceptance checks compare the remote side's protocol string with PROTOCOL_VERSION by
	 * equality. A client and a server therefore connect on this channel only when both report the
	 * same version string.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("customrecipe", "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals);
	public CustomrecipeMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		TwobytwoMenus.REGISTRY.register(bus);
		MinecraftForge.EVENT_BUS.register(this);
		CustomrecipeModMenus.REGISTRY.register(bus);
		bus.addListener(this::commonSetup);
	}
	/**
	 * Each registerMessage call takes the next id from messageID, so ids follow this order:
	 * OpenMessage gets 0, MenuStateUpdateMessage gets 1, and so on up to TagsGUIButtonMessage at
	 * 19. Both sides run this same code, so inserting or reordering a line shifts every later id.
	 */
	private void commonSetup(final FMLCommonSetupEvent event) {
        int messageID = 0;
        CHANNEL.registerMessage(messageID++, OpenMessage.class, OpenMessage::encode, OpenMessage::decode, OpenMessage::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
        // Optional.empty() places no direction restriction, so this message type is accepted in
        // both directions. Every other message here is accepted only from client to server.
        CHANNEL.registerMessage(messageID++, MenuStateUpdateMessage.class, MenuStateUpdateMessage::encode, MenuStateUpdateMessage::decode, MenuStateUpdateMessage::handle,
                Optional.empty());
        CHANNEL.registerMessage(messageID++, MainButtonMessage.class, MainButtonMessage::encode, MainButtonMessage::decode, MainButtonMessage::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, ThreebythreeButtonMessage.class, ThreebythreeButtonMessage::encode, ThreebythreeButtonMessage::decode,
                ThreebythreeButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, TwobytwoButtonMessage.class, TwobytwoButtonMessage::encode, TwobytwoButtonMessage::decode,
                TwobytwoButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, SmeltingGUIButtonMessage.class, SmeltingGUIButtonMessage::encode, SmeltingGUIButtonMessage::decode,
                SmeltingGUIButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, MixingGUIButtonMessage.class, MixingGUIButtonMessage::encode, MixingGUIButtonMessage::decode,
                MixingGUIButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, FluidTokenGUIButtonMessage.class, FluidTokenGUIButtonMessage::encode, FluidTokenGUIButtonMessage::decode,
                FluidTokenGUIButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, CrushingGUIButtonMessage.class, CrushingGUIButtonMessage::encode, CrushingGUIButtonMessage::decode,
                CrushingGUIButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, PressingGUIButtonMessage.class, PressingGUIButtonMessage::encode, PressingGUIButtonMessage::decode,
                PressingGUIButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, MillingGUIButtonMessage.class, MillingGUIButtonMessage::encode, MillingGUIButtonMessage::decode,
                MillingGUIButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, MechanicalCraftingGUIButtonMessage.class, MechanicalCraftingGUIButtonMessage::encode,
                MechanicalCraftingGUIButtonMessage::decode, MechanicalCraftingGUIButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, BulkingGUIButtonMessage.class, BulkingGUIButtonMessage::encode, BulkingGUIButtonMessage::decode,
                BulkingGUIButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, CuttingGUIButtonMessage.class, CuttingGUIButtonMessage::encode, CuttingGUIButtonMessage::decode,
                CuttingGUIButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, EmplytingGUIButtonMessage.class, EmplytingGUIButtonMessage::encode, EmplytingGUIButtonMessage::decode,
                EmplytingGUIButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, FillingGUIButtonMessage.class, FillingGUIButtonMessage::encode, FillingGUIButtonMessage::decode,
                FillingGUIButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, DeployingGUIButtonMessage.class, DeployingGUIButtonMessage::encode, DeployingGUIButtonMessage::decode,
                DeployingGUIButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, SandpaperPolishingGUIButtonMessage.class, SandpaperPolishingGUIButtonMessage::encode,
                SandpaperPolishingGUIButtonMessage::decode, SandpaperPolishingGUIButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, CreateMainGUIButtonMessage.class, CreateMainGUIButtonMessage::encode, CreateMainGUIButtonMessage::decode,
                CreateMainGUIButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(messageID++, TagsGUIButtonMessage.class, TagsGUIButtonMessage::encode, TagsGUIButtonMessage::decode,
                TagsGUIButtonMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }
	/**
	 * Each entry pairs an action with its remaining tick count. queueServerWork adds entries, and
	 * tick counts them down and removes them. It is a ConcurrentLinkedQueue, whose iteration does
	 * not throw when entries are added during it.
	 */
	private static final Collection<Tuple<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();
	// Runs the action after the given number of server ticks; ignored off the server thread
	public static void queueServerWork(int tick, Runnable action) {
		// A call from any thread outside the server thread group, such as the client thread, adds
		// nothing, and its action is dropped without notice.
		if (Thread.currentThread().getThreadGroup() == SidedThreadGroups.SERVER)
			workQueue.add(new Tuple<>(action, tick));
	}
	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// ServerTickEvent fires in both the START and END phases. Acting only on END means each
		// entry is counted down exactly once per server tick.
		if (event.phase == TickEvent.Phase.END) {
			// Due entries are collected first and run only after the whole queue has been counted
			// down. An action that queues new work therefore adds entries that are not counted
			// down until the next tick.
			List<Tuple<Runnable, Integer>> actions = new ArrayList<>();
			workQueue.forEach(work -> {
				// Replaces the entry's count with one less. For example, an entry queued with 3
				// reads 2, then 1, then 0 on the third END phase, and is collected then.
				work.m_145025_(work.m_14419_() - 1);
				if (work.m_14419_() == 0)
					actions.add(work);
			});
			// Due actions run in the order they sit in the queue, all within this tick, before any
			// of them is removed.
			actions.forEach(e -> e.m_14418_().run());
			// Removal happens only after every due action has run. Entries that were not collected
			// stay queued, including any added by those actions.
			workQueue.removeAll(actions);
		}
	}
}
