/*
 * Checks the key/value state that the mod's menus mirror between client and server. Keys are
 * "type:name": 0 for strings, 1 for booleans, 2 for numbers. A value set on either side appears in
 * both maps, and both sides cap the map at the same size.
 */
package net.mcreator.customrecipe;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.mcreator.customrecipe.init.CustomrecipeModMenus.MenuAccessor;
import net.minecraftforge.client.gui.widget.ForgeSlider;

class MenuStateTest extends GameTestBase {
	private MenuAccessor clientMenu() {
		// The client player's open menu, cast to the mod's MenuAccessor. The server-side helper
		// below does the same for the server player.
		return (MenuAccessor) host.localPlayer().f_36096_;
	}

	private Map<String, Object> serverState() {
		return ((MenuAccessor) host.serverPlayer().f_36096_).getMenuState();
	}

	@Test
	void sliderReachesServerAndServerUpdateReachesScreen() {
		open("Create", "Crushing");
		assertTrue(host.setSlider(0, 30));
		assertEquals(30.0, serverState().get("2:Chance1"));
		// The update is sent on the server thread. With the last argument true it reaches the
		// client screen, which the next lines check.
		host.runOnServer(() -> ((MenuAccessor) host.serverPlayer().f_36096_).sendMenuStateUpdate(host.serverPlayer(), 2, "Chance2", 70.0, true));
		// skip(1) takes the second slider on the Crushing screen, the one bound to Chance2, since
		// slider 0 was shown to set Chance1.
		ForgeSlider chance2 = (ForgeSlider) host.screen().m_6702_().stream().filter(ForgeSlider.class::isInstance).skip(1).findFirst().orElseThrow();
		assertAll(() -> assertEquals(70.0, chance2.getValue()), () -> assertEquals(70.0, clientMenu().getMenuState().get("2:Chance2")));
	}

	// String, Boolean and Double (any Number as type 2) arrive with their types.
	@Test
	void updateElementTypesTravel() {
		open();
		clientMenu().sendMenuStateUpdate(host.localPlayer(), 0, "s", "text", false);
		clientMenu().sendMenuStateUpdate(host.localPlayer(), 1, "b", true, false);
		clientMenu().sendMenuStateUpdate(host.localPlayer(), 2, "d", 2.5, false);
		clientMenu().sendMenuStateUpdate(host.localPlayer(), 2, "i", 3, false);
		// The Integer 3 is stored as the Double 3.0 under type 2, so any Number comes back as a
		// double.
		assertEquals(Map.of("0:s", "text", "1:b", true, "2:d", 2.5, "2:i", 3.0), serverState());
	}

	// The map takes 84 keys; then new keys are dropped and present keys still overwrite.
	@Test
	void stateMapLimit() {
		open();
		// Keys k0 to k83 fill the 84 entries; k84 to k89 are dropped, and the later write to k0
		// still replaces its value.
		for (int i = 0; i < 90; i++)
			clientMenu().sendMenuStateUpdate(host.localPlayer(), 0, "k" + i, "v", false);
		clientMenu().sendMenuStateUpdate(host.localPlayer(), 0, "k0", "new", false);
		for (Map<String, Object> state : new Map[] { serverState(), clientMenu().getMenuState() })
			assertAll(() -> assertEquals(84, state.size()), () -> assertEquals("new", state.get("0:k0")), () -> assertEquals("v", state.get("0:k83")),
					() -> assertFalse(state.containsKey("0:k84")));
	}
}
