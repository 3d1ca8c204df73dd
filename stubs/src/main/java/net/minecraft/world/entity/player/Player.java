// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import host.GameHost;

public abstract class Player extends LivingEntity {
	// null while no menu is open (the game's own inventory menu is not modelled).
	public AbstractContainerMenu f_36096_;
	private final Inventory inventory = new Inventory(this);
	// What the player dropped, newest last.
	public final List<ItemStack> dropped = new ArrayList<>();

	protected Player(Level level) {
		super(level);
		// Joins the level's player list when built, where the game adds a player only as it enters
		// the world.
		level.players.add(this);
	}

	public Inventory m_150109_() {
		return inventory;
	}

	public boolean m_36356_(ItemStack stack) {
		return inventory.m_36054_(stack);
	}

	public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
		if (stack.m_41619_())
			return null;
		dropped.add(stack);
		return new ItemEntity(m_9236_(), stack);
	}

	@Override
	public ItemStack m_21205_() {
		return inventory.m_8020_(inventory.selected);
	}

	@Override
	public ItemStack m_21206_() {
		return inventory.m_8020_(Inventory.OFFHAND);
	}

	public void m_6915_() {
		f_36096_ = null;
	}

	// Every system message a player gets lands in the host's chat log.
	@Override
	public void m_213846_(Component message) {
		GameHost.get().chat(message.getString());
	}
}
