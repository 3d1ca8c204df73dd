// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class Entity implements CommandSource {
	private static final AtomicInteger IDS = new AtomicInteger();
	private final int id = IDS.incrementAndGet();
	private final Level level;
	private double x, y, z;

	protected Entity(Level level) {
		this.level = level;
	}

	public int getId() {
		return id;
	}

	public Level m_9236_() {
		return level;
	}

	/**
	 * Always alive here; the game's is false once the entity is removed.
	 */
	public boolean m_6084_() {
		return true;
	}

	public final double m_20185_() {
		return x;
	}

	public final double m_20186_() {
		return y;
	}

	public final double m_20189_() {
		return z;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public void m_213846_(Component message) {
	}

	/**
	 * Always empty, where Forge looks up attached capabilities.
	 */
	public <T> LazyOptional<T> getCapability(Capability<T> capability) {
		return LazyOptional.empty();
	}
}
