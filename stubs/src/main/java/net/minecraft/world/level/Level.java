// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.world.level;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.entity.BlockEntity;

// A world of players only: no blocks, so no block entities.
public abstract class Level implements LevelAccessor {
	public final boolean f_46443_;
	public final List<Player> players = new CopyOnWriteArrayList<>();
	private final RecipeManager recipes;

	protected Level(boolean clientSide, RecipeManager recipes) {
		this.f_46443_ = clientSide;
		this.recipes = recipes;
	}

	public Entity m_6815_(int id) {
		// Finds players only, where the game looks up any entity by id.
		return players.stream().filter(p -> p.getId() == id).findFirst().orElse(null);
	}

	public RecipeManager m_7465_() {
		return recipes;
	}

	@Override
	public BlockEntity m_7702_(BlockPos pos) {
		return null;
	}

	@Override
	public RegistryAccess m_9598_() {
		// Always empty here, where the game gives the world's registries.
		return RegistryAccess.EMPTY;
	}

	@Override
	public boolean m_5776_() {
		return f_46443_;
	}

	@Override
	public MinecraftServer m_7654_() {
		return null;
	}
}
