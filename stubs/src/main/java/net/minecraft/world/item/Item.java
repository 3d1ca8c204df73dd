// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
	@Override
	public Item m_5456_() {
		return this;
	}

	/**
	 * Always 64 here, where the game takes each item's own limit from its properties.
	 */
	public int getMaxStackSize() {
		return 64;
	}
}
