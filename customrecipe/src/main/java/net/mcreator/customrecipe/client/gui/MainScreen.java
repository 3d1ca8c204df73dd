/*
 * Builds the top menu as a 400-by-166 panel with a textured background, one title label and eight
 * buttons in two rows of four. The level, position and player are copied once from the MainMenu
 * container in the constructor, and each button's click handler captures them. A click goes out on
 * CustomrecipeMod.CHANNEL as a MainButtonMessage and then runs through
 * MainButtonMessage.handleButtonAction with the same id and position, so what each choice does is
 * decided in that message class, not here. m_7856_ lays the buttons out against f_97735_ and
 * f_97736_ and creates new ones each time it runs.
 */
package net.mcreator.customrecipe.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.customrecipe.CustomrecipeMod;
import net.mcreator.customrecipe.init.CustomrecipeModScreens;
import net.mcreator.customrecipe.network.MainButtonMessage;
import net.mcreator.customrecipe.world.inventory.MainMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.lwjgl.glfw.GLFW;

/**
 * Top menu screen. Every button passes its own action id both to the server and to the local
 * handler.
 */
public class MainScreen extends AbstractContainerScreen<MainMenu> implements CustomrecipeModScreens.ScreenAccessor {
	/**
	 * These are copied from the container at construction, and x, y and z go into every message,
	 * so each one carries the container's position.
	 */
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	private Button button_3x3;
	private Button button_2x2;
	private Button button_create;
	private Button button_smelting;
	private Button button_fluid_token;
	private Button button_browse_recipes;
	private Button button_remove_recipe;
	private Button button_tags;

	public MainScreen(MainMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These two values are passed twice to m_280163_ in m_7286_, once as the drawn size and
		// once as the texture size, so changing the panel size changes both together. The
		// right-most button column ends at 295 + 90 = 385, inside the 400 width.
		this.f_97726_ = 400;
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;

		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = new ResourceLocation("customrecipe", "textures/screens/main.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Calls super first and m_280072_ afterwards with the same mouse position, so whatever
		// m_280072_ draws comes after the superclass drawing.
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// The shader colour is reset to opaque white and blending is turned on only for the
		// background draw, then turned off again so the blend state does not carry into the
		// drawing that follows.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape is handled here and returns true, so it never reaches the superclass handler.
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * Draws only the title label, roughly centred in the 400 width; no super call, so nothing the
	 * superclass draws at this stage appears.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.customrecipe.main.label_create_recipe_workshop"), 134, 7, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Columns are 95 apart, so the 90-wide buttons leave 5-pixel gaps and span 10-100,
		// 105-195, 200-290 and 295-385. Rows are 28 apart at offsets 59 and 87 from f_97736_,
		// which leaves 8 pixels between the 20-high buttons.
		int col0  = this.f_97735_ + 10;
		int col1  = this.f_97735_ + 105;
		int col2  = this.f_97735_ + 200;
		int col3  = this.f_97735_ + 295;
		int row1  = this.f_97736_ + 59;
		int row2  = this.f_97736_ + 87;
		int bw = 90, bh = 20;

		// Row one sends ids 0, 1, 3 and 7 from left to right, and row two sends 8, 9, 11 and 12.
		// Each button sits at the column and row given in its m_252987_ call.
		button_3x3 = Button.m_253074_(Component.m_237115_("gui.customrecipe.main.button_3x3"), e -> {
			// The server message goes first, then the same id runs on this side. Both calls use
			// the ids 0, 1, 3, 7, 8, 9, 11 and 12, so changing an id means changing it in both
			// places.
			CustomrecipeMod.CHANNEL.sendToServer(new MainButtonMessage(0, x, y, z));
			MainButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(col0, row1, bw, bh).m_253136_();
		this.m_142416_(button_3x3);

		button_2x2 = Button.m_253074_(Component.m_237115_("gui.customrecipe.main.button_2x2"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new MainButtonMessage(1, x, y, z));
			MainButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(col1, row1, bw, bh).m_253136_();
		this.m_142416_(button_2x2);

		button_create = Button.m_253074_(Component.m_237115_("gui.customrecipe.main.button_create"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new MainButtonMessage(3, x, y, z));
			MainButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(col2, row1, bw, bh).m_253136_();
		this.m_142416_(button_create);

		button_smelting = Button.m_253074_(Component.m_237115_("gui.customrecipe.main.button_smelting"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new MainButtonMessage(7, x, y, z));
			MainButtonMessage.handleButtonAction(entity, 7, x, y, z);
		}).m_252987_(col3, row1, bw, bh).m_253136_();
		this.m_142416_(button_smelting);

		button_fluid_token = Button.m_253074_(Component.m_237115_("gui.customrecipe.main.button_fluid_token"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new MainButtonMessage(8, x, y, z));
			MainButtonMessage.handleButtonAction(entity, 8, x, y, z);
		}).m_252987_(col0, row2, bw, bh).m_253136_();
		this.m_142416_(button_fluid_token);

		button_browse_recipes = Button.m_253074_(Component.m_237115_("gui.customrecipe.main.button_browse_recipes"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new MainButtonMessage(9, x, y, z));
			MainButtonMessage.handleButtonAction(entity, 9, x, y, z);
		}).m_252987_(col1, row2, bw, bh).m_253136_();
		this.m_142416_(button_browse_recipes);

		button_remove_recipe = Button.m_253074_(Component.m_237115_("gui.customrecipe.main.button_remove_recipe"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new MainButtonMessage(11, x, y, z));
			MainButtonMessage.handleButtonAction(entity, 11, x, y, z);
		}).m_252987_(col2, row2, bw, bh).m_253136_();
		this.m_142416_(button_remove_recipe);

		button_tags = Button.m_253074_(Component.m_237115_("gui.customrecipe.main.button_tags"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new MainButtonMessage(12, x, y, z));
			MainButtonMessage.handleButtonAction(entity, 12, x, y, z);
		}).m_252987_(col3, row2, bw, bh).m_253136_();
		this.m_142416_(button_tags);
	}
}
