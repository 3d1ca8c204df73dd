/*
 * A client-only mod-bus subscriber that, during client setup, queues one call passing the twobytwo
 * menu type and TwobytwoScreen's constructor to MenuScreens. This works the same way as
 * CustomrecipeModScreens, but for the separate TwobytwoMenus register.
 */
package net.mcreator.customrecipe.init;

import net.mcreator.customrecipe.client.gui.TwobytwoScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "customrecipe", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class TwobytwoScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(TwobytwoMenus.TWOBYTWO.get(), TwobytwoScreen::new);
		});
	}
}
