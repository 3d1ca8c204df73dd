// Stand-in for Forge 47 (see README): only what the mod calls.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	// The game directory is the working directory, as in the game.
	GAMEDIR;

	public Path get() {
		return Path.of("").toAbsolutePath();
	}
}
