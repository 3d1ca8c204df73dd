/*
 * Shows a 201-by-166 pressing panel with a heat button and two save buttons. The heat button
 * cycles heatState through 0, 1 and 2 and relabels itself through heatLabel, and both save buttons
 * read that value at click time. Each save sends a PressingGUIButtonMessage on
 * CustomrecipeMod.CHANNEL with action id 0, the container position, a fifth value (1 or 0) and
 * heatState, then passes the same values to the local handler. The pressing save first counts
 * non-empty slots in the menu and, unless exactly one input and one output are filled, stops after
 * passing a text to entity.m_213846_.
 */
package net.mcreator.customrecipe.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.customrecipe.CustomrecipeMod;
import net.mcreator.customrecipe.init.CustomrecipeModScreens;
import net.mcreator.customrecipe.network.PressingGUIButtonMessage;
import net.mcreator.customrecipe.world.inventory.PressingGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.lwjgl.glfw.GLFW;

public class PressingGUIScreen extends AbstractContainerScreen<PressingGUIMenu> implements CustomrecipeModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private Button button_save_recipe;

	private Button button_heated;

	private Button button_save_pressing;

	/**
	 * Holds 0, 1 or 2 and starts at 0 for each new screen. m_7856_ reads it for the heat button's
	 * label instead of resetting it, so the chosen heat survives a re-run of m_7856_.
	 */
	private int heatState = 0;

	public PressingGUIScreen(PressingGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 201;
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;

		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("customrecipe", "textures/screens/pressing_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.pressing_gui.label_pressing"), 136, 7, -12829636, false);
	}

	// Also used by MixingGUIScreen.
	static String heatLabel(int state) {
		// Any value other than 1 or 2, negatives included, reads as Not Heated.
		return switch (state) {
			case 2 -> "Superheated";
			case 1 -> "Heated";
			default -> "Not Heated";
		};
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		button_save_recipe = Button.m_253074_(Component.m_237115_("gui.customrecipe.pressing_gui.button_save_recipe"), e -> {
			// The fifth argument is 1 for this save. The pressing save sends 0 in the same place,
			// with the same action id 0.
			CustomrecipeMod.CHANNEL.sendToServer(new PressingGUIButtonMessage(0, x, y, z, 1, heatState));
			PressingGUIButtonMessage.handleButtonAction(entity, 0, x, y, z, 1, heatState);
		}).m_252987_(this.f_97735_ + 10, this.f_97736_ + 61, 82, 20).m_253136_();
		this.m_142416_(button_save_recipe);

		// Single cycling heat-requirement button: Not Heated -> Heated -> Superheated -> ...
		button_heated = Button.m_253074_(Component.m_237113_(heatLabel(heatState)), e -> {
			// Steps 0 to 1, 1 to 2, and (2 + 1) % 3 back to 0, which keeps heatState within 0..2.
			// The label is rebuilt straight after from the new value.
			heatState = (heatState + 1) % 3;
			button_heated.m_93666_(Component.m_237113_(heatLabel(heatState)));
		}).m_252987_(this.f_97735_ + 127, this.f_97736_ + 25, 56, 20).m_253136_();
		this.m_142416_(button_heated);

		button_save_pressing = Button.m_253074_(Component.m_237115_("gui.customrecipe.pressing_gui.button_save_pressing"), e -> {
			// Validate: exactly 1 input slot filled (slots 0-8), exactly 1 output slot filled (slots 9-12)
			int _inputCount = 0;
			// A slot counts as filled when m_41619_() on its m_7993_() is false. Both counts are
			// taken before either check, and the input check runs first: with 2 inputs and 0
			// outputs, only the input text is sent, reporting 2.
			for (int _i = 0; _i <= 8; _i++)
				if (!f_97732_.m_38853_(_i).m_7993_().m_41619_()) _inputCount++;
			int _outputCount = 0;
			for (int _i = 9; _i <= 12; _i++)
				if (!f_97732_.m_38853_(_i).m_7993_().m_41619_()) _outputCount++;
			if (_inputCount != 1) {
				entity.m_213846_(Component.m_237113_("Pressing: requires exactly 1 input slot filled (got " + _inputCount + ")."));
				return;
			}
			if (_outputCount != 1) {
				entity.m_213846_(Component.m_237113_("Pressing: requires exactly 1 output slot filled (got " + _outputCount + ")."));
				return;
			}
			// Reached only when both counts are exactly 1. Otherwise nothing goes to the server or
			// to the local handler.
			CustomrecipeMod.CHANNEL.sendToServer(new PressingGUIButtonMessage(0, x, y, z, 0, heatState));
			PressingGUIButtonMessage.handleButtonAction(entity, 0, x, y, z, 0, heatState);
		}).m_252987_(this.f_97735_ + 100, this.f_97736_ + 61, 93, 20).m_253136_();
		this.m_142416_(button_save_pressing);
	}
}
