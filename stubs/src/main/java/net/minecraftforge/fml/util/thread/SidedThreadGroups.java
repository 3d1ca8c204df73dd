// Stand-in for Forge 47 (see README): only what the mod calls.
package net.minecraftforge.fml.util.thread;

public class SidedThreadGroups {
	public static final SidedThreadGroup SERVER = new SidedThreadGroup("SERVER");
}
