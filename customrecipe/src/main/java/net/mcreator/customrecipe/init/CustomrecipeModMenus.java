/*
 * Declares a deferred register of menu types under the "customrecipe" namespace and adds one entry
 * per recipe GUI. Each entry holds a supplier, so its MenuType is only built by
 * IForgeMenuType.create when the register is populated. CustomrecipeModScreens calls get() on
 * these same RegistryObjects during client setup, which needs the entries already registered.
 * MenuAccessor gives menus a string-keyed map of GUI element values. Its defaults write to that
 * map, forward each change to the other side in a MenuStateUpdateMessage, and read values back
 * with a fallback default.
 */
package net.mcreator.customrecipe.init;

import java.util.Map;

import net.mcreator.customrecipe.CustomrecipeMod;
import net.mcreator.customrecipe.network.MenuStateUpdateMessage;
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
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CustomrecipeModMenus {
	/**
	 * TwobytwoMenus opens a second register in this same namespace, so registry names across both
	 * classes must stay distinct.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.f_256798_, "customrecipe");
	/**
	 * The string becomes the path of the registered id (here "customrecipe:main"). The constructor
	 * reference is the factory IForgeMenuType uses, which also receives the extra data buffer sent
	 * when the menu opens.
	 */
	public static final RegistryObject<MenuType<MainMenu>> MAIN = REGISTRY.register("main", () -> IForgeMenuType.create(MainMenu::new));
	public static final RegistryObject<MenuType<ThreebythreeMenu>> THREEBYTHREE = REGISTRY.register("threebythree", () -> IForgeMenuType.create(ThreebythreeMenu::new));
	public static final RegistryObject<MenuType<SmeltingGUIMenu>> SMELTING_GUI = REGISTRY.register("smelting_gui", () -> IForgeMenuType.create(SmeltingGUIMenu::new));
	public static final RegistryObject<MenuType<DeleteGUIMenu>> DELETE_GUI = REGISTRY.register("delete_gui", () -> IForgeMenuType.create(DeleteGUIMenu::new));
	public static final RegistryObject<MenuType<MixingGUIMenu>> MIXING_GUI = REGISTRY.register("mixing_gui", () -> IForgeMenuType.create(MixingGUIMenu::new));
	public static final RegistryObject<MenuType<CreateMainGUIMenu>> CREATE_MAIN_GUI = REGISTRY.register("create_main_gui", () -> IForgeMenuType.create(CreateMainGUIMenu::new));
	public static final RegistryObject<MenuType<FluidTokenGUIMenu>> FLUID_TOKEN_GUI = REGISTRY.register("fluid_token_gui", () -> IForgeMenuType.create(FluidTokenGUIMenu::new));
	public static final RegistryObject<MenuType<RecipeBrowserGUIMenu>> RECIPE_BROWSER_GUI = REGISTRY.register("recipe_browser_gui", () -> IForgeMenuType.create(RecipeBrowserGUIMenu::new));
	public static final RegistryObject<MenuType<RemovalGUIMenu>> REMOVAL_GUI = REGISTRY.register("removal_gui", () -> IForgeMenuType.create(RemovalGUIMenu::new));
	public static final RegistryObject<MenuType<CrushingGUIMenu>> CRUSHING_GUI = REGISTRY.register("crushing_gui", () -> IForgeMenuType.create(CrushingGUIMenu::new));
	public static final RegistryObject<MenuType<PressingGUIMenu>> PRESSING_GUI = REGISTRY.register("pressing_gui", () -> IForgeMenuType.create(PressingGUIMenu::new));
	public static final RegistryObject<MenuType<MillingGUIMenu>> MILLING_GUI = REGISTRY.register("milling_gui", () -> IForgeMenuType.create(MillingGUIMenu::new));
	public static final RegistryObject<MenuType<MechanicalCraftingGUIMenu>> MECHANICAL_CRAFTING_GUI = REGISTRY.register("mechanical_crafting_gui", () -> IForgeMenuType.create(MechanicalCraftingGUIMenu::new));
	public static final RegistryObject<MenuType<BulkingGUIMenu>> BULKING_GUI = REGISTRY.register("bulking_gui", () -> IForgeMenuType.create(BulkingGUIMenu::new));
	public static final RegistryObject<MenuType<CuttingGUIMenu>> CUTTING_GUI = REGISTRY.register("cutting_gui", () -> IForgeMenuType.create(CuttingGUIMenu::new));

	/**
	 * Entries from here to TAGS follow the same pattern. Each name string is the id other code
	 * resolves, so renaming one changes that id; the spelling "emplyting_gui" is used as it
	 * stands.
	 */
	public static final RegistryObject<MenuType<EmplytingGUIMenu>> EMPLYTING_GUI = REGISTRY.register("emplyting_gui", () -> IForgeMenuType.create(EmplytingGUIMenu::new));
	public static final RegistryObject<MenuType<FillingGUIMenu>> FILLING_GUI = REGISTRY.register("filling_gui", () -> IForgeMenuType.create(FillingGUIMenu::new));
	public static final RegistryObject<MenuType<DeployingGUIMenu>> DEPLOYING_GUI = REGISTRY.register("deploying_gui", () -> IForgeMenuType.create(DeployingGUIMenu::new));
	public static final RegistryObject<MenuType<SandpaperPolishingGUIMenu>> SANDPAPER_POLISHING_GUI = REGISTRY.register("sandpaper_polishing_gui", () -> IForgeMenuType.create(SandpaperPolishingGUIMenu::new));
	public static final RegistryObject<MenuType<TagsMenu>> TAGS = REGISTRY.register("tags", () -> IForgeMenuType.create(TagsMenu::new));

	/**
	 * Implementers supply the backing state map and the slot map; both default methods build only
	 * on getMenuState().
	 */
	public interface MenuAccessor {
		public Map<String, Object> getMenuState();

		public Map<Integer, Slot> getSlots();

		/**
		 * @param needClientUpdate whether the currently open screen should also be updated on the client
		 */
		default void sendMenuStateUpdate(Player player, int elementType, String name, Object elementState, boolean needClientUpdate) {
			// The key joins type and name, so element type 0 named "amount" is stored as
			// "0:amount". The getter below builds the same key, so the two formats must stay in
			// step. The local write comes first on either side, so reads here see the new value
			// before any packet arrives.
			getMenuState().put(elementType + ":" + name, elementState);
			// On the server the update goes only to this player, through the PLAYER target of
			// PacketDistributor.
			if (player instanceof ServerPlayer serverPlayer) {
				CustomrecipeMod.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
						new MenuStateUpdateMessage(elementType, name, elementState));
			} else if (player.m_9236_().f_46443_) {
				if (Minecraft.m_91087_().f_91080_ instanceof CustomrecipeModScreens.ScreenAccessor screenAccessor && needClientUpdate) {
					screenAccessor.updateMenuState(elementType, name, elementState);
				}
				CustomrecipeMod.CHANNEL.sendToServer(new MenuStateUpdateMessage(elementType, name, elementState));
			}
		}

		/**
		 * Unchecked because the stored value is an Object and is cast to whatever type the
		 * caller's default implies.
		 */
		@SuppressWarnings("unchecked")
		default <T> T getMenuState(int elementType, String name, T defaultValue) {
			// Returns defaultValue when the key is absent. For example, with "0:amount" holding 5,
			// getMenuState(0, "amount", 1) gives 5, while getMenuState(1, "amount", 1) gives 1.
			try {
				return (T) getMenuState().getOrDefault(elementType + ":" + name, defaultValue);
			} catch (ClassCastException e) {
				return defaultValue;
			}
		}
	}
}
