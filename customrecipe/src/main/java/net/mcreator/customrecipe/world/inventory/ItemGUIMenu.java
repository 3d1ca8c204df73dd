/*
 * Builds menus whose own slots come from a flat list of rows, all backed by one ItemStackHandler,
 * and then lays out the player's 36 inventory slots after them. Because the own slots are added
 * first and in handler order, menu index equals handler index. m_7648_ relies on that order to
 * tell own slots (below size) from the inventory rows (size to size+27) and the hotbar (the last
 * 9). Subclasses only pass their image size and rows.
 */
package net.mcreator.customrecipe.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * A menu with its own item slots (menu indices 0 to n-1, equal to the handler's), then the 27
 * player inventory slots and the 9 hotbar slots. Its items go back to the player on close.
 */
public abstract class ItemGUIMenu extends ModMenu {
	/**
	 * Holds the own slots' items only while the menu is open; m_6877_ empties every slot.
	 */
	private final ItemStackHandler internal;

	/**
	 * @param rows x, y and slot count of each row of own slots, 18 px apart, in index order. The
	 *             player inventory sits at the bottom right of the width x height image: rows at
	 *             x = width - 168, y = height - 80, hotbar at y = height - 22.
	 */
	protected ItemGUIMenu(MenuType<?> type, int id, Inventory inv, FriendlyByteBuf extraData, int width, int height, int... rows) {
		super(type, id, inv, extraData);
		int n = 0;
		// The first pass adds up every third value, which is the slot count of each row, so the
		// handler is sized before any slot refers to it. Crushing's five rows of 1 give 5 slots.
		for (int r = 0; r < rows.length; r += 3)
			n += rows[r + 2];
		this.internal = new ItemStackHandler(n);
		int index = 0;
		// Slot c of a row sits at rows[r] + c*18. Mixing's first row (8,16,3) gives x 8, 26 and 44
		// at y 16, as indices 0 to 2.
		for (int r = 0; r < rows.length; r += 3)
			for (int c = 0; c < rows[r + 2]; c++, index++)
				customSlots.put(index, this.m_38897_(new SlotItemHandler(internal, index, rows[r] + c * 18, rows[r + 1])));
		// For a 176x166 image the inventory rows start at (8,86) and the hotbar sits at y 86+58 =
		// 144.
		int invX = width - 168, invY = height - 80;
		for (int row = 0; row < 3; ++row)
			for (int col = 0; col < 9; ++col)
				this.m_38897_(new Slot(inv, col + (row + 1) * 9, invX + col * 18, invY + row * 18));
		for (int col = 0; col < 9; ++col)
			this.m_38897_(new Slot(inv, col, invX + col * 18, invY + 58));
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		// For Bulking, size is 2 and end is 38: own slots are 0-1, inventory rows 2-28 and hotbar
		// 29-37.
		int size = internal.getSlots(), end = this.f_38839_.size();
		Slot slot = this.f_38839_.get(index);
		if (!slot.m_6657_())
			return ItemStack.f_41583_;
		ItemStack stack = slot.m_7993_();
		ItemStack copy = stack.m_41777_();
		// A stack from an own slot goes to the player slots, filled from the end, and m_40234_
		// gets the stack and its copy.
		if (index < size) {
			if (!this.m_38903_(stack, size, end, true))
				return ItemStack.f_41583_;
			slot.m_40234_(stack, copy);
		} else if (!this.m_38903_(stack, 0, size, false)) {
			// Nothing fits the menu's slots: move between inventory rows and hotbar instead.
			if (index < size + 27)
				this.m_38903_(stack, size + 27, end, true);
			else
				this.m_38903_(stack, size, size + 27, false);
			return ItemStack.f_41583_;
		}
		if (stack.m_41619_())
			slot.m_269060_(ItemStack.f_41583_);
		else
			slot.m_6654_();
		// The copy is returned only when part of the stack moved; an unchanged count returns
		// empty.
		if (stack.m_41613_() == copy.m_41613_())
			return ItemStack.f_41583_;
		slot.m_142406_(player, stack);
		return copy;
	}

	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		// Only the server instance hands items back; on the client the handler is left untouched.
		if (player instanceof ServerPlayer serverPlayer) {
			// When the player is not m_6084_, or is m_9232_, each stack goes to m_36176_ instead
			// of into the inventory.
			boolean gone = !serverPlayer.m_6084_() || serverPlayer.m_9232_();
			for (int i = 0; i < internal.getSlots(); ++i) {
				if (gone)
					player.m_36176_(internal.getStackInSlot(i), false);
				else
					player.m_150109_().m_150079_(internal.getStackInSlot(i));
				// Each slot is cleared after its stack is handed out, so the same stack is never
				// handed out twice.
				internal.setStackInSlot(i, ItemStack.f_41583_);
			}
		}
	}
}
