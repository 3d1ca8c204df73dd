/*
 * Client screen for the CreateMainGUIMenu, showing eleven buttons over a background texture. The
 * constructor copies the world, block position and player from the menu. m_7286_ draws a fixed 176
 * by 166 background, and m_7856_ builds the buttons at offsets from the background's drawn origin.
 * Each click sends a CreateMainGUIButtonMessage with the button's index and the stored position to
 * the server. It also calls handleButtonAction locally with the same values, so both sides receive
 * the same button number.
 */
package net.mcreator.customrecipe.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.customrecipe.CustomrecipeMod;
import net.mcreator.customrecipe.init.CustomrecipeModScreens;
import net.mcreator.customrecipe.network.CreateMainGUIButtonMessage;
import net.mcreator.customrecipe.world.inventory.CreateMainGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.lwjgl.glfw.GLFW;

public class CreateMainGUIScreen extends AbstractContainerScreen<CreateMainGUIMenu> implements CustomrecipeModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Block position taken from the menu. It is passed unchanged with every button message and
	 * every local handleButtonAction call.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	private Button button_mxing;
	private Button button_crushing;
	private Button button_pressing;
	private Button button_milling;
	private Button button_mechanical_crafting;
	private Button button_bulking;
	private Button button_cutting;
	private Button button_emptying;
	private Button button_filling;
	private Button button_deploying;
	private Button button_polishing;
	public CreateMainGUIScreen(CreateMainGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// m_7286_ uses these two values both as the drawn size and as the texture's dimensions.
		// Every button below lies inside this 176 by 166 area; the farthest right edge is
		// polishing's, at 87 + 72 = 159.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}
	@Override
	public void updateMenuState(int elementType, String name, Object elementState){
		this.menuStateUpdateActive=true;
		this.menuStateUpdateActive=false;
	}
	private static final ResourceLocation texture = new ResourceLocation("customrecipe:textures/screens/create_main_gui.png");
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// m_280072_ is called only after the superclass rendering has finished.
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}
	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the shader colour to opaque white so the texture is drawn untinted, and enables
		// default blending so transparent texture pixels show what lies behind. Blending is
		// switched off again after the draw so that later drawing is not affected.
		RenderSystem.setShaderColor(1,1,1,1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Draws the whole texture from its 0,0 corner at f_97735_, f_97736_. The drawn size equals
		// the texture size, so the image is neither scaled nor tiled.
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}
	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape is consumed here by calling m_6915_ on f_96541_.f_91074_ and returning true, so
		// the superclass never receives that key. All other keys fall through to super.
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}
	@Override
	public void m_7856_() {
		// Buttons sit on rows 27 pixels apart (7, 34, 61, 88, 115 and 142 below f_97736_), in a
		// left column at +6 and a right column at +60 to +87. Indices run from 0 to 10 in creation
		// order, from mixing at 0 to polishing at 10.
		super.m_7856_();
		button_mxing = Button.m_253074_(Component.m_237115_("gui.customrecipe.create_main_gui.button_mxing"), e -> {
			// The message is sent to the server first, then handleButtonAction runs on this client
			// with the same arguments. Index 0 identifies this button on both sides.
			CustomrecipeMod.CHANNEL.sendToServer(new CreateMainGUIButtonMessage(0, x, y, z));
			CreateMainGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 6, this.f_97736_ + 7, 51, 20).m_253136_();
		this.m_142416_(button_mxing);
		button_crushing = Button.m_253074_(Component.m_237115_("gui.customrecipe.create_main_gui.button_crushing"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new CreateMainGUIButtonMessage(1, x, y, z));
			CreateMainGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 6, this.f_97736_ + 34, 67, 20).m_253136_();
		this.m_142416_(button_crushing);
		button_pressing = Button.m_253074_(Component.m_237115_("gui.customrecipe.create_main_gui.button_pressing"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new CreateMainGUIButtonMessage(2, x, y, z));
			CreateMainGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 6, this.f_97736_ + 61, 67, 20).m_253136_();
		this.m_142416_(button_pressing);
		button_milling = Button.m_253074_(Component.m_237115_("gui.customrecipe.create_main_gui.button_milling"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new CreateMainGUIButtonMessage(3, x, y, z));
			CreateMainGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_ + 6, this.f_97736_ + 88, 61, 20).m_253136_();
		this.m_142416_(button_milling);
		button_mechanical_crafting = Button.m_253074_(Component.m_237115_("gui.customrecipe.create_main_gui.button_mechanical_crafting"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new CreateMainGUIButtonMessage(4, x, y, z));
			CreateMainGUIButtonMessage.handleButtonAction(entity, 4, x, y, z);
		}).m_252987_(this.f_97735_ + 6, this.f_97736_ + 115, 124, 20).m_253136_();
		this.m_142416_(button_mechanical_crafting);
		button_bulking = Button.m_253074_(Component.m_237115_("gui.customrecipe.create_main_gui.button_bulking"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new CreateMainGUIButtonMessage(5, x, y, z));
			CreateMainGUIButtonMessage.handleButtonAction(entity, 5, x, y, z);
		}).m_252987_(this.f_97735_ + 60, this.f_97736_ + 7, 61, 20).m_253136_();
		this.m_142416_(button_bulking);
		button_cutting = Button.m_253074_(Component.m_237115_("gui.customrecipe.create_main_gui.button_cutting"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new CreateMainGUIButtonMessage(6, x, y, z));
			CreateMainGUIButtonMessage.handleButtonAction(entity, 6, x, y, z);
		}).m_252987_(this.f_97735_ + 78, this.f_97736_ + 34, 61, 20).m_253136_();
		this.m_142416_(button_cutting);
		button_emptying = Button.m_253074_(Component.m_237115_("gui.customrecipe.create_main_gui.button_emptying"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new CreateMainGUIButtonMessage(7, x, y, z));
			CreateMainGUIButtonMessage.handleButtonAction(entity, 7, x, y, z);
		}).m_252987_(this.f_97735_ + 78, this.f_97736_ + 61, 67, 20).m_253136_();
		this.m_142416_(button_emptying);
		button_filling = Button.m_253074_(Component.m_237115_("gui.customrecipe.create_main_gui.button_filling"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new CreateMainGUIButtonMessage(8, x, y, z));
			CreateMainGUIButtonMessage.handleButtonAction(entity, 8, x, y, z);
		}).m_252987_(this.f_97735_ + 78, this.f_97736_ + 88, 61, 20).m_253136_();
		this.m_142416_(button_filling);
		button_deploying = Button.m_253074_(Component.m_237115_("gui.customrecipe.create_main_gui.button_deploying"), e -> {
			CustomrecipeMod.CHANNEL.sendToServer(new CreateMainGUIButtonMessage(9, x, y, z));
			CreateMainGUIButtonMessage.handleButtonAction(entity, 9, x, y, z);
		}).m_252987_(this.f_97735_ + 6, this.f_97736_ + 142, 72, 20).m_253136_();
		this.m_142416_(button_deploying);
		button_polishing = Button.m_253074_(Component.m_237115_("gui.customrecipe.create_main_gui.button_polishing"), e -> {
			// Index 10 is the last one, so the eleven buttons use indices 0 through 10 with no
			// gaps.
			CustomrecipeMod.CHANNEL.sendToServer(new CreateMainGUIButtonMessage(10, x, y, z));
			CreateMainGUIButtonMessage.handleButtonAction(entity, 10, x, y, z);
		}).m_252987_(this.f_97735_ + 87, this.f_97736_ + 142, 72, 20).m_253136_();
		this.m_142416_(button_polishing);
	}
}
