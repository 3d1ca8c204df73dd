/*
 * Declares a client-only key binding, defaulting to G, and registers it on the mod event bus. A
 * press is detected by comparing each new down state with the previous one. The press then sends
 * OpenMessage(0, 0) to the server and also runs OpenMessage.pressAction for the local player.
 */
package net.mcreator.customrecipe.init;

import net.mcreator.customrecipe.CustomrecipeMod;
import net.mcreator.customrecipe.network.OpenMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "customrecipe", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomrecipeModKeyMappings {
	public static final KeyMapping OPEN = new KeyMapping("key.customrecipe.open", GLFW.GLFW_KEY_G, "key.categories.customrecipe") {
		// Remembers the last state passed to m_7249_, so a press is only the change from false to
		// true.
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// Only the press sends: a held key repeats setDown(true).
			if (isDown && !isDownOld) {
				// The server gets the message and the same action also runs on the client with the
				// local player.
				CustomrecipeMod.CHANNEL.sendToServer(new OpenMessage(0, 0));
				OpenMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			// Updated on release too, so releasing and pressing again fires once more.
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		// Registration happens once, during this client-side mod bus event.
		event.register(OPEN);
	}
}
