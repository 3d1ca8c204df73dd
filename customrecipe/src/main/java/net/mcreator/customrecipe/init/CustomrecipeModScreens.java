/*
 * During client setup, queues work that passes each menu type from CustomrecipeModMenus to
 * MenuScreens along with its screen constructor, pairing every menu with the screen class shown
 * for it. ScreenAccessor is the hook that MenuAccessor.sendMenuStateUpdate uses to push a state
 * change into the screen currently open.
 */
package net.mcreator.customrecipe.init;

import net.mcreator.customrecipe.client.gui.BulkingGUIScreen;
import net.mcreator.customrecipe.client.gui.CreateMainGUIScreen;
import net.mcreator.customrecipe.client.gui.CrushingGUIScreen;
import net.mcreator.customrecipe.client.gui.CuttingGUIScreen;
import net.mcreator.customrecipe.client.gui.DeleteGUIScreen;
import net.mcreator.customrecipe.client.gui.DeployingGUIScreen;
import net.mcreator.customrecipe.client.gui.EmplytingGUIScreen;
import net.mcreator.customrecipe.client.gui.FillingGUIScreen;
import net.mcreator.customrecipe.client.gui.FluidTokenGUIScreen;
import net.mcreator.customrecipe.client.gui.MainScreen;
import net.mcreator.customrecipe.client.gui.MechanicalCraftingGUIScreen;
import net.mcreator.customrecipe.client.gui.MillingGUIScreen;
import net.mcreator.customrecipe.client.gui.MixingGUIScreen;
import net.mcreator.customrecipe.client.gui.PressingGUIScreen;
import net.mcreator.customrecipe.client.gui.RecipeBrowserGUIScreen;
import net.mcreator.customrecipe.client.gui.RemovalGUIScreen;
import net.mcreator.customrecipe.client.gui.SandpaperPolishingGUIScreen;
import net.mcreator.customrecipe.client.gui.SmeltingGUIScreen;
import net.mcreator.customrecipe.client.gui.TagsScreen;
import net.mcreator.customrecipe.client.gui.ThreebythreeScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Dist.CLIENT keeps this subscriber off dedicated servers, where the screen classes cannot be
 * loaded. The MOD bus is required because FMLClientSetupEvent is fired there.
 */
@Mod.EventBusSubscriber(modid = "customrecipe", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomrecipeModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// Setup events run in parallel, so enqueueWork defers these calls to the main thread after
		// the event.
		event.enqueueWork(() -> {
			// Each get() needs the menu type already registered. This works because client setup
			// runs after registry population, and it fails if an entry is removed from
			// CustomrecipeModMenus but left here.
			MenuScreens.m_96206_(CustomrecipeModMenus.MAIN.get(), MainScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.THREEBYTHREE.get(), ThreebythreeScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.SMELTING_GUI.get(), SmeltingGUIScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.DELETE_GUI.get(), DeleteGUIScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.MIXING_GUI.get(), MixingGUIScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.CREATE_MAIN_GUI.get(), CreateMainGUIScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.FLUID_TOKEN_GUI.get(), FluidTokenGUIScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.RECIPE_BROWSER_GUI.get(), RecipeBrowserGUIScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.REMOVAL_GUI.get(), RemovalGUIScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.CRUSHING_GUI.get(), CrushingGUIScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.PRESSING_GUI.get(), PressingGUIScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.MILLING_GUI.get(), MillingGUIScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.MECHANICAL_CRAFTING_GUI.get(), MechanicalCraftingGUIScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.BULKING_GUI.get(), BulkingGUIScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.CUTTING_GUI.get(), CuttingGUIScreen::new); 
			MenuScreens.m_96206_(CustomrecipeModMenus.EMPLYTING_GUI.get(), EmplytingGUIScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.FILLING_GUI.get(), FillingGUIScreen::new);
			MenuScreens.m_96206_(CustomrecipeModMenus.DEPLOYING_GUI.get(), DeployingGUIScreen::new); 
			MenuScreens.m_96206_(CustomrecipeModMenus.SANDPAPER_POLISHING_GUI.get(), SandpaperPolishingGUIScreen::new); 
			// Any new entry in CustomrecipeModMenus needs a matching line here; the twobytwo menu
			// is paired separately in TwobytwoScreens.
			MenuScreens.m_96206_(CustomrecipeModMenus.TAGS.get(), TagsScreen::new); 
		
		});
	}

	/**
	 * Screens implement this to accept a state change keyed by element type and name. It is called
	 * only when needClientUpdate is true and this screen is the one open.
	 */
	public interface ScreenAccessor {
		void updateMenuState(int elementType, String name, Object elementState);
	}
}
