/*
 * Holds a second deferred register of menu types in the "customrecipe" namespace with the single
 * "twobytwo" entry. TwobytwoScreens reads that entry's get() during client setup, so the register
 * must be populated first.
 */
package net.mcreator.customrecipe.init;

import net.mcreator.customrecipe.world.inventory.TwobytwoMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class TwobytwoMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.f_256798_, "customrecipe");
	public static final RegistryObject<MenuType<TwobytwoMenu>> TWOBYTWO = REGISTRY.register("twobytwo", () -> IForgeMenuType.create(TwobytwoMenu::new));
}
