/*
 * Builds the client screen for editing a crushing recipe: a 300 by 166 panel with four chance
 * sliders running from 0 to 100, a processing-time slider running from 0 to 2000, and a save
 * button. Each slider change is reported to the menu through sendMenuStateUpdate under the
 * slider's field name. updateMenuState applies incoming values back to the slider with the same
 * name, with menuStateUpdateActive holding off the reports while it does so. On save the five
 * slider values are read as ints and sent to the server in a CrushingGUIButtonMessage, and the
 * same handler is also run locally with identical arguments.
 */
package net.mcreator.customrecipe.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.customrecipe.CustomrecipeMod;
import net.mcreator.customrecipe.init.CustomrecipeModScreens;
import net.mcreator.customrecipe.network.CrushingGUIButtonMessage;
import net.mcreator.customrecipe.world.inventory.CrushingGUIMenu;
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

public class CrushingGUIScreen extends AbstractContainerScreen<CrushingGUIMenu> implements CustomrecipeModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Set only for the duration of updateMenuState. Every slider callback and every initial report
	 * in m_7856_ checks it and sends nothing while it is true, so a value applied from the menu is
	 * not reported straight back.
	 */
	private boolean menuStateUpdateActive = false;

	private Button button_save_recipe;
	private ForgeSlider Chance1, Chance2, Chance3, Chance4, processingTime;

	public CrushingGUIScreen(CrushingGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 300;
		this.f_97727_ = 166;
	}

	/**
	 * Applies a value pushed from the menu to the slider whose name matches. Only element type 2
	 * with a Number state is handled; other types, non-numeric states and unknown names are
	 * ignored. It dereferences the slider fields, so it expects m_7856_ to have created them
	 * first, since before that they are null.
	 */
	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		if (elementType == 2 && elementState instanceof Number number) {
			if (name.equals("Chance1")) {
				Chance1.m_93611_(number.doubleValue());
			} else if (name.equals("Chance2")) {
				Chance2.m_93611_(number.doubleValue());
			} else if (name.equals("Chance3")) {
				Chance3.m_93611_(number.doubleValue());
			} else if (name.equals("Chance4")) {
				Chance4.m_93611_(number.doubleValue());
			} else if (name.equals("processingTime")) {
				processingTime.m_93611_(number.doubleValue());
			}
		}
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("customrecipe", "textures/screens/crushing_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The texture size is passed as the panel size, so the whole image is mapped one-to-one
		// onto the 300 by 166 panel at its top-left corner.
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		// Escape is consumed here and routed to the player instead of the default key handling.
		if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		// For the left button only, a drag goes to the element returned by m_7222_ when one is set
		// and m_7282_ holds. Every other case falls to the default drag handling.
		if (this.m_7222_() != null && this.m_7282_() && button == 0) {
			return this.m_7222_().m_7979_(mouseX, mouseY, button, dragX, dragY);
		}
		return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Positions are relative to the panel's corner. The two lines drawn with -65536 (opaque
		// red, 0xFFFF0000) sit at x 140, right of the slider column, and the other labels use
		// -12829636.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.crushing_gui.label_crushing"), 131, 7, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.crushing_gui.label_sliders_represent_percentage_cha"), 140, 25, -65536, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.crushing_gui.label_chance_of_the_output"), 140, 34, -65536, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.crushing_gui.label_processing"), 5, 142, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.crushing_gui.label_time"), 5, 151, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.crushing_gui.label_in"), 14, 16, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.crushing_gui.label_out"), 41, 16, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.crushing_gui.label_chance"), 68, 16, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The lambda reads the slider fields only when clicked, and they are all assigned further
		// down in this method. The values travel to the server over the channel, and
		// handleButtonAction also runs here on the client with the same arguments, so both sides
		// act on them.
		this.button_save_recipe = Button.m_253074_(Component.m_237115_("gui.customrecipe.crushing_gui.button_save_recipe"), e -> {
			// getValueInt rounds: a value is the slider's fraction times its range, so a whole
			// number on screen can come back just under it (28.999... for 29).
			int c1 = Chance1.getValueInt();
			int c2 = Chance2.getValueInt();
			int c3 = Chance3.getValueInt();
			int c4 = Chance4.getValueInt();
			int pt  = processingTime.getValueInt();
			CustomrecipeMod.CHANNEL.sendToServer(new CrushingGUIButtonMessage(0, x, y, z, c1, c2, c3, c4, pt));
			CrushingGUIButtonMessage.handleButtonAction(entity, 0, x, y, z, c1, c2, c3, c4, pt);
		}).m_252987_(this.f_97735_ + 167, this.f_97736_ + 52, 82, 20).m_253136_();
		this.m_142416_(this.button_save_recipe);

		// The four chance sliders share one shape: x 68, width 51, height 20, a range of 0 to 100
		// starting at 50 in steps of 1 with no decimals. They are stacked 27 pixels apart at y 34,
		// 61, 88 and 115.
		this.Chance1 = new ForgeSlider(this.f_97735_ + 68, this.f_97736_ + 34, 51, 20,
				Component.m_237115_("gui.customrecipe.crushing_gui.Chance1_prefix"),
				Component.m_237115_("gui.customrecipe.crushing_gui.Chance1_suffix"),
				0, 100, 50D, 1D, 0, true) {
			// Reports each change to the menu as element type 2 under the name "Chance1", the same
			// key updateMenuState matches on; the other sliders repeat this with their own names.
			@Override
			protected void m_5697_() {
				if (!CrushingGUIScreen.this.menuStateUpdateActive)
					CrushingGUIScreen.this.f_97732_.sendMenuStateUpdate(CrushingGUIScreen.this.entity, 2, "Chance1", this.getValue(), false);
			}
		};
		this.m_142416_(this.Chance1);
		// Reports the starting value once right after creation, so the menu holds all five values
		// even if a slider is never moved; each slider below does the same.
		if (!menuStateUpdateActive)
			this.f_97732_.sendMenuStateUpdate(this.entity, 2, "Chance1", Chance1.getValue(), false);

		this.Chance2 = new ForgeSlider(this.f_97735_ + 68, this.f_97736_ + 61, 51, 20,
				Component.m_237115_("gui.customrecipe.crushing_gui.Chance2_prefix"),
				Component.m_237115_("gui.customrecipe.crushing_gui.Chance2_suffix"),
				0, 100, 50D, 1D, 0, true) {
			@Override
			protected void m_5697_() {
				if (!CrushingGUIScreen.this.menuStateUpdateActive)
					CrushingGUIScreen.this.f_97732_.sendMenuStateUpdate(CrushingGUIScreen.this.entity, 2, "Chance2", this.getValue(), false);
			}
		};
		this.m_142416_(this.Chance2);
		if (!menuStateUpdateActive)
			this.f_97732_.sendMenuStateUpdate(this.entity, 2, "Chance2", Chance2.getValue(), false);

		this.Chance3 = new ForgeSlider(this.f_97735_ + 68, this.f_97736_ + 88, 51, 20,
				Component.m_237115_("gui.customrecipe.crushing_gui.Chance3_prefix"),
				Component.m_237115_("gui.customrecipe.crushing_gui.Chance3_suffix"),
				0, 100, 50D, 1D, 0, true) {
			@Override
			protected void m_5697_() {
				if (!CrushingGUIScreen.this.menuStateUpdateActive)
					CrushingGUIScreen.this.f_97732_.sendMenuStateUpdate(CrushingGUIScreen.this.entity, 2, "Chance3", this.getValue(), false);
			}
		};
		this.m_142416_(this.Chance3);
		if (!menuStateUpdateActive)
			this.f_97732_.sendMenuStateUpdate(this.entity, 2, "Chance3", Chance3.getValue(), false);

		this.Chance4 = new ForgeSlider(this.f_97735_ + 68, this.f_97736_ + 115, 51, 20,
				Component.m_237115_("gui.customrecipe.crushing_gui.Chance4_prefix"),
				Component.m_237115_("gui.customrecipe.crushing_gui.Chance4_suffix"),
				0, 100, 50D, 1D, 0, true) {
			@Override
			protected void m_5697_() {
				if (!CrushingGUIScreen.this.menuStateUpdateActive)
					CrushingGUIScreen.this.f_97732_.sendMenuStateUpdate(CrushingGUIScreen.this.entity, 2, "Chance4", this.getValue(), false);
			}
		};
		this.m_142416_(this.Chance4);
		if (!menuStateUpdateActive)
			this.f_97732_.sendMenuStateUpdate(this.entity, 2, "Chance4", Chance4.getValue(), false);

		// Follows the same pattern with a range of 0 to 2000, a start of 200 and a width of 56,
		// placed at y 142 on the row of the processing time labels.
		this.processingTime = new ForgeSlider(this.f_97735_ + 68, this.f_97736_ + 142, 56, 20,
				Component.m_237115_("gui.customrecipe.crushing_gui.processingTime_prefix"),
				Component.m_237115_("gui.customrecipe.crushing_gui.processingTime_suffix"),
				0, 2000, 200D, 1D, 0, true) {
			@Override
			protected void m_5697_() {
				if (!CrushingGUIScreen.this.menuStateUpdateActive)
					CrushingGUIScreen.this.f_97732_.sendMenuStateUpdate(CrushingGUIScreen.this.entity, 2, "processingTime", this.getValue(), false);
			}
		};
		this.m_142416_(this.processingTime);
		if (!menuStateUpdateActive)
			this.f_97732_.sendMenuStateUpdate(this.entity, 2, "processingTime", processingTime.getValue(), false);
	}
}
