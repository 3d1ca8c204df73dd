/*
 * Shows a 180-by-200 milling panel with four percentage sliders and a save button. Slider values
 * reach the menu through f_97732_.sendMenuStateUpdate under element type 2 and the slider's name,
 * both from each slider's m_5697_ override and once per slider when m_7856_ builds it.
 * updateMenuState handles values arriving the other way and hands them to the matching slider's
 * m_93611_. menuStateUpdateActive is true only while updateMenuState runs, so any m_5697_ call
 * during that time sends nothing. The save button reads all four sliders as whole numbers and
 * sends them with action id 0 in a MillingGUIButtonMessage, to the server and then to the local
 * handler.
 */
package net.mcreator.customrecipe.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.customrecipe.CustomrecipeMod;
import net.mcreator.customrecipe.init.CustomrecipeModScreens;
import net.mcreator.customrecipe.network.MillingGUIButtonMessage;
import net.mcreator.customrecipe.world.inventory.MillingGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.gui.widget.ForgeSlider;

import org.lwjgl.glfw.GLFW;

public class MillingGUIScreen extends AbstractContainerScreen<MillingGUIMenu> implements CustomrecipeModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private Button button_save_recipe;

	/**
	 * The fields are declared in the order 1, 2, 4, 3 and m_7856_ creates them in that order too.
	 * On screen they stack 1, 2, 3, 4 at offsets 15, 42, 69 and 96, which are 27 apart.
	 */
	private ForgeSlider Chance1;

	private ForgeSlider Chance2;

	private ForgeSlider Chance4;

	private ForgeSlider Chance3;

	public MillingGUIScreen(MillingGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 180;
		this.f_97727_ = 200;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// Only element type 2 carrying a Number is applied, converted to double. Other element
		// types, non-numeric states such as a String, and unmatched names leave every slider as it
		// was.
		if (elementType == 2 && elementState instanceof Number number) {
			if (name.equals("Chance1")) {
				Chance1.m_93611_(number.doubleValue());
			} else if (name.equals("Chance2")) {
				Chance2.m_93611_(number.doubleValue());
			} else if (name.equals("Chance4")) {
				Chance4.m_93611_(number.doubleValue());
			} else if (name.equals("Chance3")) {
				Chance3.m_93611_(number.doubleValue());
			}
		}
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("customrecipe", "textures/screens/milling_gui.png");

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
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		// When m_7222_() returns a component, m_7282_() is true and the button is the left one
		// (0), the drag goes to that component alone and its result is returned. Otherwise the
		// superclass handles it.
		if (m_7222_() != null && m_7282_() && button == 0) {
			return m_7222_().m_7979_(mouseX, mouseY, button, dragX, dragY);
		}
		return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.milling_gui.label_milling"), 8, 6, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.milling_gui.label_sliders_are"), 8, 51, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.milling_gui.label_chance_modifiers"), 8, 60, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		button_save_recipe = Button.m_253074_(Component.m_237115_("gui.customrecipe.milling_gui.button_save_recipe"), e -> {
			// getValueInt rounds, so a value that comes back as 56.999... is 57, as the slider
			// shows. The sliders are created further down, but they exist before any click
			// can run this.
			int c1 = Chance1.getValueInt();
			int c2 = Chance2.getValueInt();
			int c3 = Chance3.getValueInt();
			int c4 = Chance4.getValueInt();
			// The arguments go c1, c2, c3, c4 by slider name, not in the 1, 2, 4, 3 field order.
			// With every slider left at its starting value, this sends 5, 5, 5, 5.
			CustomrecipeMod.CHANNEL.sendToServer(new MillingGUIButtonMessage(0, x, y, z, c1, c2, c3, c4));
			MillingGUIButtonMessage.handleButtonAction(entity, 0, x, y, z, c1, c2, c3, c4);
		}).m_252987_(this.f_97735_ + 3, this.f_97736_ + 96, 82, 20).m_253136_();
		this.m_142416_(button_save_recipe);

		// The range is 0 to 100 in steps of 1, starting at 5 with no decimals shown, so
		// getValueInt in the save handler yields 0 to 100.
		Chance1 = new ForgeSlider(this.f_97735_ + 116, this.f_97736_ + 15, 51, 20, Component.m_237115_("gui.customrecipe.milling_gui.Chance1_prefix"), Component.m_237115_("gui.customrecipe.milling_gui.Chance1_suffix"), 0, 100, 5, 1, 0, true) {
			@Override
			protected void m_5697_() {
				// The guard keeps a value that arrived through updateMenuState from being sent
				// straight back to the menu.
				if (!menuStateUpdateActive)
					f_97732_.sendMenuStateUpdate(entity, 2, "Chance1", getValue(), false);
			}
		};
		this.m_142416_(Chance1);
		// Each run of m_7856_ builds a fresh slider at 5 and sends that starting value. The menu
		// therefore holds a value for each name even if the user never drags, and any earlier
		// value it had for Chance1 is replaced.
		if (!menuStateUpdateActive)
			f_97732_.sendMenuStateUpdate(entity, 2, "Chance1", Chance1.getValue(), false);
		Chance2 = new ForgeSlider(this.f_97735_ + 116, this.f_97736_ + 42, 51, 20, Component.m_237115_("gui.customrecipe.milling_gui.Chance2_prefix"), Component.m_237115_("gui.customrecipe.milling_gui.Chance2_suffix"), 0, 100, 5, 1, 0, true) {
			@Override
			protected void m_5697_() {
				if (!menuStateUpdateActive)
					f_97732_.sendMenuStateUpdate(entity, 2, "Chance2", getValue(), false);
			}
		};
		this.m_142416_(Chance2);
		if (!menuStateUpdateActive)
			f_97732_.sendMenuStateUpdate(entity, 2, "Chance2", Chance2.getValue(), false);
		// Chance4 is created before Chance3 but placed below it, at offset 96, on the same row as
		// the save button.
		Chance4 = new ForgeSlider(this.f_97735_ + 116, this.f_97736_ + 96, 51, 20, Component.m_237115_("gui.customrecipe.milling_gui.Chance4_prefix"), Component.m_237115_("gui.customrecipe.milling_gui.Chance4_suffix"), 0, 100, 5, 1, 0, true) {
			@Override
			protected void m_5697_() {
				if (!menuStateUpdateActive)
					f_97732_.sendMenuStateUpdate(entity, 2, "Chance4", getValue(), false);
			}
		};
		this.m_142416_(Chance4);
		if (!menuStateUpdateActive)
			f_97732_.sendMenuStateUpdate(entity, 2, "Chance4", Chance4.getValue(), false);
		Chance3 = new ForgeSlider(this.f_97735_ + 116, this.f_97736_ + 69, 51, 20, Component.m_237115_("gui.customrecipe.milling_gui.Chance3_prefix"), Component.m_237115_("gui.customrecipe.milling_gui.Chance3_suffix"), 0, 100, 5, 1, 0, true) {
			@Override
			protected void m_5697_() {
				if (!menuStateUpdateActive)
					f_97732_.sendMenuStateUpdate(entity, 2, "Chance3", getValue(), false);
			}
		};
		this.m_142416_(Chance3);
		if (!menuStateUpdateActive)
			f_97732_.sendMenuStateUpdate(entity, 2, "Chance3", Chance3.getValue(), false);
	}
}
