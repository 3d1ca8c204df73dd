// Stand-in for Minecraft 1.20.1 (see README): only what the mod calls.
package net.minecraft.commands;

// The stand-in runs no commands.
public class Commands {
	public int m_230957_(CommandSourceStack source, String command) {
		return 0;
	}
}
