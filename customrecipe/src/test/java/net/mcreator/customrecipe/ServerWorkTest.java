/*
 * A task queued with queueServerWork from the server thread runs exactly once, on the given tick.
 * The same call from another thread never runs its task.
 */
package net.mcreator.customrecipe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class ServerWorkTest extends GameTestBase {
	@Test
	void runsOnceAtTheGivenTick() {
		AtomicInteger runs = new AtomicInteger();
		host.runOnServer(() -> CustomrecipeMod.queueServerWork(3, runs::incrementAndGet));
		host.tick();
		host.tick();
		assertEquals(0, runs.get());
		host.tick();
		assertEquals(1, runs.get());
		host.tick();
		host.tick();
		assertEquals(1, runs.get());
	}

	@Test
	void ignoredOffTheServerThread() {
		AtomicInteger runs = new AtomicInteger();
		// Called on the test thread, not through runOnServer.
		CustomrecipeMod.queueServerWork(1, runs::incrementAndGet);
		host.tick();
		host.tick();
		assertEquals(0, runs.get());
	}
}
