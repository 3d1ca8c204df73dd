/*
 * Base of every menu in the mod. It reads the opening block position from the extra data, keeps
 * the player and their level, and exposes a size-capped state map and the own slots through
 * CustomrecipeModMenus.MenuAccessor. Menus without slots keep its m_7648_, which moves nothing,
 * and its m_6875_, which returns true for every player.
 */
package net.mcreator.customrecipe.world.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * What every menu of the mod shares: the state map, the position it was opened at and the
 * player. The menus without slots extend it as it is; ItemGUIMenu adds the slots.
 */
public abstract class ModMenu extends AbstractContainerMenu implements CustomrecipeModMenus.MenuAccessor {
	// As in MechanicalCraftingGUIMenu: once 84 keys are present, a put of a new key is dropped.
	public final Map<String, Object> menuState = new HashMap<>() {
		@Override
		public Object put(String key, Object value) {
			// A key that is already present can be replaced at any size. A refused put returns
			// null just as a first put does, so callers cannot tell the two apart.
			if (!containsKey(key) && size() >= 84)
				return null;
			return super.put(key, value);
		}
	};

	public final Level world;
	public final Player entity;
	// These stay 0 when the menu is built without extraData.
	public int x, y, z;
	/**
	 * Only ItemGUIMenu fills this map, keyed by menu index; getSlots hands out a read-only view of
	 * it.
	 */
	protected final Map<Integer, Slot> customSlots = new HashMap<>();

	protected ModMenu(MenuType<?> type, int id, Inventory inv, FriendlyByteBuf extraData) {
		super(type, id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		if (extraData != null) {
			// Reads the BlockPos that the opener wrote into the buffer.
			BlockPos pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
		}
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}

	/**
	 * Default for menus without slots: nothing moves and the empty stack is returned. ItemGUIMenu
	 * overrides it.
	 */
	@Override
	public ItemStack m_7648_(Player player, int index) {
		return ItemStack.f_41583_;
	}

	@Override
	public Map<Integer, Slot> getSlots() {
		return Collections.unmodifiableMap(customSlots);
	}

	@Override
	public Map<String, Object> getMenuState() {
		return menuState;
	}
}
