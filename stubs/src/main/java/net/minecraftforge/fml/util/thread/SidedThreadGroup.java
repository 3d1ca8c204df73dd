// Stand-in for Forge 47 (see README): only what the mod calls.
package net.minecraftforge.fml.util.thread;

import java.util.concurrent.ThreadFactory;

public class SidedThreadGroup extends ThreadGroup implements ThreadFactory {
	SidedThreadGroup(String name) {
		super(name);
	}

	@Override
	public Thread newThread(Runnable runnable) {
		Thread thread = new Thread(this, runnable, getName() + " thread");
		thread.setDaemon(true);
		return thread;
	}
}
