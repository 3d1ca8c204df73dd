// Stand-in for Forge 47 (see README): only what the mod calls.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

// Insert and extract are written once here, on top of get and set.
public interface IItemHandlerModifiable extends IItemHandler {
	void setStackInSlot(int slot, ItemStack stack);

	@Override
	default ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		if (stack.m_41619_() || !isItemValid(slot, stack))
			return stack;
		ItemStack existing = getStackInSlot(slot);
		int limit = Math.min(getSlotLimit(slot), stack.getMaxStackSize());
		if (!existing.m_41619_()) {
			if (!ItemHandlerHelper.canItemStacksStack(stack, existing))
				return stack;
			limit -= existing.m_41613_();
		}
		if (limit <= 0)
			return stack;
		int moved = Math.min(limit, stack.m_41613_());
		if (!simulate) {
			ItemStack in = stack.m_41777_();
			in.m_41764_(existing.m_41613_() + moved);
			setStackInSlot(slot, in);
		}
		ItemStack rest = stack.m_41777_();
		rest.m_41774_(moved);
		return rest;
	}

	@Override
	default ItemStack extractItem(int slot, int amount, boolean simulate) {
		ItemStack existing = getStackInSlot(slot);
		int taken = Math.min(Math.min(amount, existing.m_41613_()), existing.getMaxStackSize());
		if (taken <= 0)
			return ItemStack.f_41583_;
		ItemStack out = existing.m_41777_();
		out.m_41764_(taken);
		if (!simulate) {
			ItemStack rest = existing.m_41777_();
			rest.m_41774_(taken);
			setStackInSlot(slot, rest);
		}
		return out;
	}
}
