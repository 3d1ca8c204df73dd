/*
 * A container screen that draws a fixed background and a title, then offers four buttons that each
 * report a numbered choice for the block at x, y, z. The constructor copies the world, position
 * and player from the menu and fixes the panel size. m_7856_ then builds the buttons relative to
 * f_97735_ and f_97736_. A click sends a BulkingGUIButtonMessage carrying the button's id to the
 * server, then runs BulkingGUIButtonMessage.handleButtonAction on this side with the same id and
 * position, so both sides get identical arguments.
 */
package net.mcreator.customrecipe.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.customrecipe.CustomrecipeMod;
import net.mcreator.customrecipe.init.CustomrecipeModScreens;
import net.mcreator.customrecipe.network.BulkingGUIButtonMessage;
import net.mcreator.customrecipe.world.inventory.BulkingGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.lwjgl.glfw.GLFW;

public class BulkingGUIScreen extends AbstractContainerScreen<BulkingGUIMenu> implements CustomrecipeModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Block position copied from the menu; every button message carries these three values
	 * unchanged.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private Button button_blasting;

	private Button button_smoking;

	private Button button_washing;

	private Button button_haunting;

	public BulkingGUIScreen(BulkingGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The panel is 176 wide and 166 high. The background draw and the button grid both rely on
		// these values: the right button column ends at 90 + 78 = 168, leaving the same 8 pixel
		// margin as the left column.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;

		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("customrecipe", "textures/screens/bulking_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Runs after the superclass pass, with the same mouse position.
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Sets the shader tint to opaque white so the texture keeps its own colours, and turns on
		// default blending before the texture is drawn.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Draws a region of f_97726_ by f_97727_ (176 by 166) from corner 0, 0 of the image,
		// placed at f_97735_, f_97736_. The same pair is also passed as the image size, so the
		// whole texture is used once.
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

		// Blending is switched off again so it does not stay on for whatever is drawn next.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape is consumed here: the call on f_96541_.f_91074_ runs and true is returned, so the
		// superclass never sees this key. Every other key falls through to it.
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The title comes from a translation key and is drawn at 8, 5, without adding f_97735_ or
		// f_97736_ the way the buttons do.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.bulking_gui.label_bulking"), 8, 5, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The buttons form a two by two grid of 78 by 20 cells: blasting at (8, 38), smoking at
		// (90, 38), washing at (8, 60) and haunting at (90, 60), all offset by f_97735_ and
		// f_97736_. Only the ids 0 to 3 tell them apart.
		button_blasting = Button.m_253074_(Component.m_237115_("gui.customrecipe.bulking_gui.button_blasting"), e -> {
			// The message is sent first. handleButtonAction then runs with the player held by this
			// screen and the same id and position.
			CustomrecipeMod.CHANNEL.sendToServer(new BulkingGUIButtonMessage(0, x, y, z));
			BulkingGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 8, this.f_97736_ + 38, 78, 20).m_253136_();
		this.m_142416_(button_blasting);
		button_smoking = Button.m_253074_(Component.m_237115_("gui.customrecipe.bulking_gui.button_smoking"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new BulkingGUIButtonMessage(1, x, y, z));
			BulkingGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 90, this.f_97736_ + 38, 78, 20).m_253136_();
		this.m_142416_(button_smoking);
		button_washing = Button.m_253074_(Component.m_237115_("gui.customrecipe.bulking_gui.button_washing"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new BulkingGUIButtonMessage(2, x, y, z));
			BulkingGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 8, this.f_97736_ + 60, 78, 20).m_253136_();
		this.m_142416_(button_washing);
		button_haunting = Button.m_253074_(Component.m_237115_("gui.customrecipe.bulking_gui.button_haunting"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new BulkingGUIButtonMessage(3, x, y, z));
			BulkingGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_ + 90, this.f_97736_ + 60, 78, 20).m_253136_();
		this.m_142416_(button_haunting);
	}
}
