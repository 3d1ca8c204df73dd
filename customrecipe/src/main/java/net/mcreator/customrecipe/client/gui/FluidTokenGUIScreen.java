/*
 * Builds a 400 by 166 client screen for picking a fluid and an amount in mB and requesting a token
 * for it. m_7856_ fills fluidList from the fluid registry and adds the arrow, amount, reset and
 * create buttons. The list is drawn as a five-row window whose middle row is always selectedIndex.
 * Keys, the scroll wheel, clicks and the arrow buttons all move that single index within the
 * list's bounds. Create Token sends the selected name and fluidAmount to the server in a
 * FluidTokenGUIButtonMessage and runs the same handler locally.
 */
package net.mcreator.customrecipe.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.lwjgl.glfw.GLFW;

import net.mcreator.customrecipe.CustomrecipeMod;
import net.mcreator.customrecipe.init.CustomrecipeModScreens;
import net.mcreator.customrecipe.network.FluidTokenGUIButtonMessage;
import net.mcreator.customrecipe.world.inventory.FluidTokenGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;

public class FluidTokenGUIScreen extends AbstractContainerScreen<FluidTokenGUIMenu> implements CustomrecipeModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	/**
	 * Holds the sorted registry names. It is rebuilt on each m_7856_ and is empty when no fluid
	 * passes the filter.
	 */
	private List<String> fluidList = new ArrayList<>();
	/**
	 * Indexes into fluidList. It is 0 when the list is empty, and every control keeps it between 0
	 * and size - 1.
	 */
	private int selectedIndex = 0;
	/**
	 * Amount in mB. The buttons never take it below 1, and it starts at and resets to 1000.
	 */
	private int fluidAmount = 1000;

	private static final int LIST_X = 5;
	private static final int LIST_Y = 16;
	private static final int ENTRY_H = 11;
	private static final int VISIBLE = 5;
	/**
	 * Layout is in panel pixels: the list spans x 3 to 191, and the arrow buttons start at
	 * SCROLL_X = 192. AMOUNT_Y is 16 + 5 * 11 + 15 = 86, the row holding the amount buttons.
	 */
	private static final int SCROLL_X = LIST_X + 187;
	private static final int AMOUNT_Y = LIST_Y + VISIBLE * ENTRY_H + 15;
	private static final int BTN_H = 16;

	public FluidTokenGUIScreen(FluidTokenGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 400;
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("customrecipe", "textures/screens/fluid_token_gui.png");

	@Override
	public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
		super.m_88315_(g, mx, my, pt);
		this.m_280072_(g, mx, my);
	}

	@Override
	protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		g.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// Up and Down step the selection but consume the key only when a step happens; at either
		// end of the list the key falls through to the default handling.
		if (keyCode == GLFW.GLFW_KEY_UP && selectedIndex > 0) { selectedIndex--; return true; }
		if (keyCode == GLFW.GLFW_KEY_DOWN && selectedIndex < fluidList.size() - 1) { selectedIndex++; return true; }
		return super.m_7933_(keyCode, scanCode, modifiers);
	}

	/**
	 * A wheel event over the list area, x from left + 3 up to left + 192 and y from top + 15 up to
	 * top + 71, moves the selection by one entry: a positive sy moves up and a negative one moves
	 * down. Inside that area the event is always consumed, even at the ends of the list.
	 */
	@Override
	public boolean m_6050_(double mx, double my, double sy) {
		int lx = this.f_97735_ + LIST_X - 2;
		int rx = this.f_97735_ + SCROLL_X;
		int ty = this.f_97736_ + LIST_Y - 1;
		int by = this.f_97736_ + LIST_Y + VISIBLE * ENTRY_H;
		if (mx >= lx && mx < rx && my >= ty && my < by) {
			if (sy > 0 && selectedIndex > 0) selectedIndex--;
			else if (sy < 0 && selectedIndex < fluidList.size() - 1) selectedIndex++;
			return true;
		}
		return super.m_6050_(mx, my, sy);
	}

	/**
	 * Selects the entry shown in the visible row under the cursor, using the same row layout as
	 * the drawing: row i starts at y 16 + 11 * i and is hit from one pixel above that for 11
	 * pixels. For example, with selectedIndex 4, clicking row 0 selects 4 - 2 + 0 = 2. With
	 * selectedIndex 0, rows 0 and 1 map to -2 and -1, hold nothing, and the click passes on to the
	 * default handling.
	 */
	@Override
	public boolean m_6375_(double mx, double my, int btn) {
		for (int i = 0; i < VISIBLE; i++) {
			int ry = this.f_97736_ + LIST_Y + i * ENTRY_H;
			if (mx >= this.f_97735_ + LIST_X - 2 && mx < this.f_97735_ + SCROLL_X
					&& my >= ry - 1 && my < ry + ENTRY_H - 1) {
				int dataIdx = selectedIndex - 2 + i;
				if (dataIdx >= 0 && dataIdx < fluidList.size()) {
					selectedIndex = dataIdx;
					return true;
				}
			}
		}
		return super.m_6375_(mx, my, btn);
	}

	/**
	 * Coordinates here are relative to the panel, while the mouse handlers add f_97735_ and
	 * f_97736_ to the same constants.
	 */
	@Override
	protected void m_280003_(GuiGraphics g, int mx, int my) {
		g.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.fluid_token_gui.label_fluid_token_generator"), 280, 7, -12829636, false);
		g.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.fluid_token_gui.label_fluid_token"), 298, 34, -12829636, false);
		g.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.fluid_token_gui.label_use_token_in_recipe"), 298, 61, -3407872, false);
		g.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.fluid_token_gui.label_to_represent_fluid"), 298, 70, -3407872, false);

		g.m_280056_(this.f_96547_, "Select Fluid:", LIST_X, LIST_Y - 12, 0xFFFFFF, true);

		if (fluidList.isEmpty()) {
			g.m_280056_(this.f_96547_, "No fluids registered.", LIST_X, LIST_Y + 10, 0xFF5555, false);
		} else {
			String counter = (selectedIndex + 1) + " / " + fluidList.size();
			// Right-aligns the "n / total" counter, such as "3 / 12", so it ends one pixel left of
			// the arrow column.
			int cx = SCROLL_X - this.f_96547_.m_92895_(counter) - 1;
			g.m_280056_(this.f_96547_, counter, cx, LIST_Y - 12, 0x888888, false);

			// the selected entry is kept in the middle row
			for (int i = 0; i < VISIBLE; i++) {
				// Row i shows entry selectedIndex - 2 + i; rows falling before the first entry or
				// after the last stay blank.
				int dataIdx = selectedIndex - 2 + i;
				if (dataIdx < 0 || dataIdx >= fluidList.size()) continue;
				int ry = LIST_Y + i * ENTRY_H;
				boolean sel = dataIdx == selectedIndex;
				if (sel) {
					// Draws a translucent white bar (alpha 0x50) behind the selected row, from x 3
					// to 191 and from one pixel above the text to 9 pixels below its top.
					g.m_280509_(LIST_X - 2, ry - 1, SCROLL_X - 1, ry + ENTRY_H - 2, 0x50FFFFFF);
					g.m_280056_(this.f_96547_, fitText(fluidList.get(dataIdx)), LIST_X, ry, 0x000000, false);
				} else {
					g.m_280056_(this.f_96547_, fitText(fluidList.get(dataIdx)), LIST_X, ry, 0xAAAAAA, false);
				}
			}
		}

		// Draws a one-pixel divider 208 pixels wide at y 72, just above the amount readout.
		g.m_280509_(LIST_X, AMOUNT_Y - 14, LIST_X + 208, AMOUNT_Y - 13, 0x80AAAAAA);
		g.m_280056_(this.f_96547_, "Amount: " + fluidAmount + " mB", LIST_X, AMOUNT_Y - 11, 0xFFFFFF, true);
	}

	/**
	 * Returns s unchanged if it is at most 184 pixels wide; otherwise it cuts s to 178 pixels and
	 * appends "...".
	 */
	private String fitText(String s) {
		if (this.f_96547_.m_92895_(s) <= LIST_X + 179) return s;
		return this.f_96547_.m_92834_(s, LIST_X + 173) + "...";
	}

	@Override
	public void m_7856_() {
		super.m_7856_();

		// Keeps registry entries other than Fluids.f_76191_ whose m_76145_() state passes
		// m_76170_(), maps each to its key's name string and sorts them in natural string order.
		fluidList = BuiltInRegistries.f_257020_.m_6579_().stream()
				.filter(e -> e.getValue() != Fluids.f_76191_ && e.getValue().m_76145_().m_76170_())
				.map(e -> e.getKey().m_135782_().toString())
				.sorted()
				.collect(Collectors.toList());

		// selectedIndex survives a re-init of the screen and is reset to 0 only when the rebuilt
		// list is too short for it, which includes an empty list.
		if (selectedIndex >= fluidList.size()) selectedIndex = 0;

		// The arrow buttons sit in the column at SCROLL_X, the up button at the top of the list
		// and the down button spanning y 50 to 70, ending just above the list's bottom edge at 71.
		this.m_142416_(Button.m_253074_(Component.m_237113_("▲"), e -> {
			if (selectedIndex > 0) selectedIndex--;
		}).m_252987_(this.f_97735_ + SCROLL_X, this.f_97736_ + LIST_Y - 2, 22, 20).m_253136_());

		this.m_142416_(Button.m_253074_(Component.m_237113_("▼"), e -> {
			if (selectedIndex < fluidList.size() - 1) selectedIndex++;
		}).m_252987_(this.f_97735_ + SCROLL_X, this.f_97736_ + LIST_Y + VISIBLE * ENTRY_H - 21, 22, 20).m_253136_());

		// Each pair is {delta, x}, giving eight 24-pixel buttons at x 3 to 178, 25 pixels apart,
		// on row AMOUNT_Y.
		int[][] amountDefs = {{-1000, 3}, {-100, 28}, {-10, 53}, {-1, 78}, {1, 103}, {10, 128}, {100, 153}, {1000, 178}};
		for (int[] ab : amountDefs) {
			int delta = ab[0];
			int bx = ab[1];
			String lbl = delta > 0 ? "+" + delta : String.valueOf(delta);
			this.m_142416_(Button.m_253074_(Component.m_237113_(lbl), e -> {
				// Clamps at 1, so from 500 pressing -1000 gives max(1, -500) = 1.
				fluidAmount = Math.max(1, fluidAmount + delta);
			}).m_252987_(this.f_97735_ + bx, this.f_97736_ + AMOUNT_Y, 24, BTN_H).m_253136_());
		}

		this.m_142416_(Button.m_253074_(Component.m_237113_("Reset"), e -> {
			fluidAmount = 1000;
		}).m_252987_(this.f_97735_ + 67, this.f_97736_ + AMOUNT_Y + BTN_H + 3, 80, BTN_H).m_253136_());

		// Does nothing when the list is empty, since there is no entry to read. Otherwise the
		// selected name and the amount go to the server and the same handler runs locally. The
		// button sits at y 86 + 16 + 3 + 16 + 5 = 126 relative to the panel.
		this.m_142416_(Button.m_253074_(Component.m_237113_("Create Token"), e -> {
			if (fluidList.isEmpty()) return;
			String sel = fluidList.get(selectedIndex);
			CustomrecipeMod.CHANNEL.sendToServer(new FluidTokenGUIButtonMessage(0, x, y, z, sel, fluidAmount));
			FluidTokenGUIButtonMessage.handleButtonAction(entity, 0, x, y, z, sel, fluidAmount);
		}).m_252987_(this.f_97735_ + 12, this.f_97736_ + AMOUNT_Y + BTN_H + 3 + BTN_H + 5, 188, 20).m_253136_());
	}
}
