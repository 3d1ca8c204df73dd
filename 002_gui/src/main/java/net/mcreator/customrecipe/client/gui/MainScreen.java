package net.mcreator.customrecipe.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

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
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Container screen for the recipe workshop, whose seven buttons each send a numbered action for
 * the block position carried by the menu.
 */
public class MainScreen extends AbstractContainerScreen<MainMenu> implements CustomrecipeModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	private Button button_tags;
	private Button button_3x31;
	private Button button_smetling;
	private Button button_create1;
	private Button button_fluid_tokens;
	private Button button_browse_recipes1;
	private Button button_remove_recipe1;

	public MainScreen(MainMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Set before init, because super.init centres the panel from these. For example, a
		// 427-wide window gives leftPos = (427 - 200) / 2 = 113.
		this.imageWidth = 200;
		this.imageHeight = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("customrecipe:textures/screens/main.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		// Drawn after super.render so tooltips sit above the slots and buttons.
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Passing the image size as the texture size draws the whole png once at 1:1, so the file
		// is expected to be 200x166.
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		// Blending is turned off again so later GUI draws are not affected.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// 256 is the GLFW Escape key. Closing through the player closes the menu on both sides,
		// not just this screen.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The colour is ARGB 0xFF3C3C3C, opaque dark grey. It is negative because the alpha byte
		// sets the sign bit.
		guiGraphics.drawString(this.font, Component.translatable("gui.customrecipe.main.label_create_recipe_workshop"), 45, 7, -12829636, false);
	}

	@Override
	public void init() {
		super.init();
		button_tags = Button.builder(Component.translatable("gui.customrecipe.main.button_tags"), e -> {
			if (true) {
				int x = this.x;
				int y = this.y;
				// The action id is sent to the server and also run locally with the same id. Ids 0
				// to 6 must stay in step with what MainButtonMessage.handleButtonAction expects.
				PacketDistributor.sendToServer(new MainButtonMessage(0, x, y, z));
				MainButtonMessage.handleButtonAction(entity, 0, x, y, z);
			}
		}).bounds(this.leftPos + 72, this.topPos + 124, 46, 20).build();
		addRenderableWidget(button_tags);
		button_3x31 = Button.builder(Component.translatable("gui.customrecipe.main.button_3x31"), e -> {
			if (true) {
				int x = this.x;
				int y = this.y;
				PacketDistributor.sendToServer(new MainButtonMessage(1, x, y, z));
				MainButtonMessage.handleButtonAction(entity, 1, x, y, z);
			}
		}).bounds(this.leftPos + 9, this.topPos + 25, 72, 20).build();
		addRenderableWidget(button_3x31);
		button_smetling = Button.builder(Component.translatable("gui.customrecipe.main.button_smetling"), e -> {
			if (true) {
				int x = this.x;
				int y = this.y;
				PacketDistributor.sendToServer(new MainButtonMessage(2, x, y, z));
				MainButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		}).bounds(this.leftPos + 9, this.topPos + 52, 72, 20).build();
		addRenderableWidget(button_smetling);
		button_create1 = Button.builder(Component.translatable("gui.customrecipe.main.button_create1"), e -> {
			if (true) {
				int x = this.x;
				int y = this.y;
				PacketDistributor.sendToServer(new MainButtonMessage(3, x, y, z));
				MainButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		}).bounds(this.leftPos + 9, this.topPos + 79, 72, 20).build();
		addRenderableWidget(button_create1);
		button_fluid_tokens = Button.builder(Component.translatable("gui.customrecipe.main.button_fluid_tokens"), e -> {
			if (true) {
				int x = this.x;
				int y = this.y;
				PacketDistributor.sendToServer(new MainButtonMessage(4, x, y, z));
				MainButtonMessage.handleButtonAction(entity, 4, x, y, z);
			}
		}).bounds(this.leftPos + 90, this.topPos + 25, 99, 20).build();
		addRenderableWidget(button_fluid_tokens);
		button_browse_recipes1 = Button.builder(Component.translatable("gui.customrecipe.main.button_browse_recipes1"), e -> {
			if (true) {
				int x = this.x;
				int y = this.y;
				PacketDistributor.sendToServer(new MainButtonMessage(5, x, y, z));
				MainButtonMessage.handleButtonAction(entity, 5, x, y, z);
			}
		}).bounds(this.leftPos + 90, this.topPos + 52, 99, 20).build();
		addRenderableWidget(button_browse_recipes1);
		button_remove_recipe1 = Button.builder(Component.translatable("gui.customrecipe.main.button_remove_recipe1"), e -> {
			if (true) {
				int x = this.x;
				int y = this.y;
				PacketDistributor.sendToServer(new MainButtonMessage(6, x, y, z));
				MainButtonMessage.handleButtonAction(entity, 6, x, y, z);
			}
		}).bounds(this.leftPos + 90, this.topPos + 79, 99, 20).build();
		addRenderableWidget(button_remove_recipe1);
	}
}
