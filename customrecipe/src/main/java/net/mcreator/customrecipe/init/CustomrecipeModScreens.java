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
import net.mcreator.customrecipe.world.inventory.BulkingGUIMenu;
import net.mcreator.customrecipe.world.inventory.CreateMainGUIMenu;
import net.mcreator.customrecipe.world.inventory.CrushingGUIMenu;
import net.mcreator.customrecipe.world.inventory.CuttingGUIMenu;
import net.mcreator.customrecipe.world.inventory.DeleteGUIMenu;
import net.mcreator.customrecipe.world.inventory.DeployingGUIMenu;
import net.mcreator.customrecipe.world.inventory.EmplytingGUIMenu;
import net.mcreator.customrecipe.world.inventory.FillingGUIMenu;
import net.mcreator.customrecipe.world.inventory.FluidTokenGUIMenu;
import net.mcreator.customrecipe.world.inventory.MainMenu;
import net.mcreator.customrecipe.world.inventory.MechanicalCraftingGUIMenu;
import net.mcreator.customrecipe.world.inventory.MillingGUIMenu;
import net.mcreator.customrecipe.world.inventory.MixingGUIMenu;
import net.mcreator.customrecipe.world.inventory.PressingGUIMenu;
import net.mcreator.customrecipe.world.inventory.RecipeBrowserGUIMenu;
import net.mcreator.customrecipe.world.inventory.RemovalGUIMenu;
import net.mcreator.customrecipe.world.inventory.SandpaperPolishingGUIMenu;
import net.mcreator.customrecipe.world.inventory.SmeltingGUIMenu;
import net.mcreator.customrecipe.world.inventory.TagsMenu;
import net.mcreator.customrecipe.world.inventory.ThreebythreeMenu;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only and on the mod bus. Screen classes are never loaded on a dedicated server, so screen
 * registration must stay in classes like this one.
 */
@Mod.EventBusSubscriber(modid = "customrecipe", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomrecipeModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// The setup event may run off the main thread. enqueueWork defers these calls to the main
		// thread, where the screen table can be changed without concurrent access.
		event.enqueueWork(() -> {
			// Each call pairs a menu type with the screen constructor built for it. The menu
			// type's generic parameter must match the menu class that the screen constructor
			// accepts.
			MenuScreens.m_96206_((MenuType<MainMenu>) CustomrecipeModMenus.MAIN.get(), MainScreen::new);
			MenuScreens.m_96206_((MenuType<ThreebythreeMenu>) CustomrecipeModMenus.THREEBYTHREE.get(), ThreebythreeScreen::new);
			MenuScreens.m_96206_((MenuType<SmeltingGUIMenu>) CustomrecipeModMenus.SMELTING_GUI.get(), SmeltingGUIScreen::new);
			MenuScreens.m_96206_((MenuType<DeleteGUIMenu>) CustomrecipeModMenus.DELETE_GUI.get(), DeleteGUIScreen::new);
			MenuScreens.m_96206_((MenuType<MixingGUIMenu>) CustomrecipeModMenus.MIXING_GUI.get(), MixingGUIScreen::new);
			MenuScreens.m_96206_((MenuType<CreateMainGUIMenu>) CustomrecipeModMenus.CREATE_MAIN_GUI.get(), CreateMainGUIScreen::new);
			MenuScreens.m_96206_((MenuType<FluidTokenGUIMenu>) CustomrecipeModMenus.FLUID_TOKEN_GUI.get(), FluidTokenGUIScreen::new);
			MenuScreens.m_96206_((MenuType<RecipeBrowserGUIMenu>) CustomrecipeModMenus.RECIPE_BROWSER_GUI.get(), RecipeBrowserGUIScreen::new);
			MenuScreens.m_96206_((MenuType<RemovalGUIMenu>) CustomrecipeModMenus.REMOVAL_GUI.get(), RemovalGUIScreen::new);
			MenuScreens.m_96206_((MenuType<CrushingGUIMenu>) CustomrecipeModMenus.CRUSHING_GUI.get(), CrushingGUIScreen::new);
			MenuScreens.m_96206_((MenuType<PressingGUIMenu>) CustomrecipeModMenus.PRESSING_GUI.get(), PressingGUIScreen::new);
			MenuScreens.m_96206_((MenuType<MillingGUIMenu>) CustomrecipeModMenus.MILLING_GUI.get(), MillingGUIScreen::new);
			MenuScreens.m_96206_((MenuType<MechanicalCraftingGUIMenu>) CustomrecipeModMenus.MECHANICAL_CRAFTING_GUI.get(), MechanicalCraftingGUIScreen::new);
			MenuScreens.m_96206_((MenuType<BulkingGUIMenu>) CustomrecipeModMenus.BULKING_GUI.get(), BulkingGUIScreen::new);
			MenuScreens.m_96206_((MenuType<CuttingGUIMenu>) CustomrecipeModMenus.CUTTING_GUI.get(), CuttingGUIScreen::new); 
			MenuScreens.m_96206_((MenuType<EmplytingGUIMenu>) CustomrecipeModMenus.EMPLYTING_GUI.get(), EmplytingGUIScreen::new);
			MenuScreens.m_96206_((MenuType<FillingGUIMenu>) CustomrecipeModMenus.FILLING_GUI.get(), FillingGUIScreen::new);
			MenuScreens.m_96206_((MenuType<DeployingGUIMenu>) CustomrecipeModMenus.DEPLOYING_GUI.get(), DeployingGUIScreen::new); 
			MenuScreens.m_96206_((MenuType<SandpaperPolishingGUIMenu>) CustomrecipeModMenus.SANDPAPER_POLISHING_GUI.get(), SandpaperPolishingGUIScreen::new); 
			// Every menu type added to CustomrecipeModMenus needs a matching line here. Without
			// one, opening that menu on the client shows no screen.
			MenuScreens.m_96206_((MenuType<TagsMenu>) CustomrecipeModMenus.TAGS.get(), TagsScreen::new); 
		
		});
	}

	/**
	 * Implemented by screens that need to redraw when menu state changes. It is called from
	 * MenuAccessor.sendMenuStateUpdate on the client when needClientUpdate is true.
	 */
	public interface ScreenAccessor {
		void updateMenuState(int elementType, String name, Object elementState);
	}
}
