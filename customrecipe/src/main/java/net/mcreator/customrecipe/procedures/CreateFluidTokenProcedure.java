/*
 * Builds a token item whose NBT carries a fluid id and amount, and gives it a readable name. If
 * the player's menu is a FluidTokenGUIMenu, the token goes into slot 0; with any other menu it is
 * given to the player. Only server players receive a token.
 */
package net.mcreator.customrecipe.procedures;

import net.mcreator.customrecipe.world.inventory.FluidTokenGUIMenu;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;

public class CreateFluidTokenProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity,
							   String fluidId, int fluidAmount) {
		if (entity == null) return;

		// Any entity that is not a ServerPlayer gets nothing.
		if (entity instanceof ServerPlayer player) {
			// Build an NBT token containing the selected fluid ID and amount
			ItemStack token = new ItemStack(Items.f_42656_);
			CompoundTag nbt = new CompoundTag();
			nbt.m_128359_("FluidId", fluidId);
			nbt.m_128405_("FluidAmount", fluidAmount);
			token.m_41751_(nbt);

			// Display name: shows fluid short-name + amount
			String shortName = fluidId.contains(":") ? fluidId.substring(fluidId.indexOf(':') + 1) : fluidId;
			token.m_41714_(Component.m_237113_("§b[Fluid] §f" + shortName + " §7(" + fluidAmount + " mB)"));

			if (player.f_36096_ instanceof FluidTokenGUIMenu) {
				// An item already in slot 0 is removed first and then given back via m_36356_,
				// falling back to m_36176_ when that returns false, so it is not lost when the
				// token takes its place.
				Slot outputSlot = player.f_36096_.m_38853_(0);
				ItemStack existing = outputSlot.m_7993_();
				if (!existing.m_41619_()) {
					outputSlot.m_5852_(ItemStack.f_41583_);
					if (!player.m_36356_(existing))
						player.m_36176_(existing, false);
				}
				outputSlot.m_5852_(token);
			} else {
				// Outside the token menu, a false result from m_36356_ passes the token to
				// m_36176_.
				if (!player.m_36356_(token))
					player.m_36176_(token, false);
			}
		}
	}
}
