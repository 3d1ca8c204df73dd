// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

// 0-8 hotbar, 9-35 the rest, 36-39 armour, 40 off hand.
public class Inventory implements Container {
	public static final int OFFHAND = 40;
	public final Player f_35978_;
	private final NonNullList<ItemStack> items = NonNullList.withSize(41, ItemStack.f_41583_);
	public int selected;

	public Inventory(Player player) {
		this.f_35978_ = player;
	}

	@Override
	public int m_6643_() {
		return items.size();
	}

	@Override
	public ItemStack m_8020_(int slot) {
		return items.get(slot);
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		items.set(slot, stack);
	}

	public void clearContent() {
		items.clear();
	}

	// Adds as much of the stack as fits (the stack shrinks by that); true when something went in.
	public boolean m_36054_(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		int before = stack.m_41613_();
		addResource(stack);
		return stack.m_41613_() < before;
	}

	public void m_150079_(ItemStack stack) {
		addResource(stack);
		if (!stack.m_41619_())
			f_35978_.m_36176_(stack, false);
	}

	// Onto stacks of the same item first (the selected slot, the off hand, then 0-35), then into free slots.
	private void addResource(ItemStack stack) {
		for (int i = -2; i < 36 && !stack.m_41619_(); i++) {
			ItemStack in = items.get(i == -2 ? selected : i == -1 ? OFFHAND : i);
			int n = Math.min(stack.m_41613_(), in.getMaxStackSize() - in.m_41613_());
			if (!in.m_41619_() && in.m_41753_() && ItemStack.isSameItemSameTags(in, stack) && n > 0) {
				in.grow(n);
				stack.m_41774_(n);
			}
		}
		for (int i = 0; i < 36 && !stack.m_41619_(); i++)
			if (items.get(i).m_41619_())
				items.set(i, stack.m_41620_(stack.getMaxStackSize()));
	}
}
