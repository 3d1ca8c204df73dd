/*
 * Turns the input and output slots of the player's menu into a blasting recipe script and writes
 * it into kubejs/server_scripts/customrecipegui/generated under the game directory. On a server
 * level it only runs the clear command. The script is built and written only on the client, as
 * work queued on the Minecraft instance. Every outcome, success or failure, is reported to the
 * player in chat.
 */
package net.mcreator.customrecipe.procedures;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.FMLPaths;

public class BlastingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null) return;
		if (entity instanceof LivingEntity _entity) _entity.m_21219_();
		// Runs "clear" through the server's command dispatcher from a permission level 4 source at
		// the given position; this happens before the side check below.
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(
				new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
				"clear");

		// Continues only when m_5776_ is true and the world is a ClientLevel, so a ServerLevel
		// stops here.
		if (!world.m_5776_() || !(world instanceof ClientLevel)) return;

		if (entity instanceof LocalPlayer player) {
			Minecraft.m_91087_().execute(() -> {
				try {
					AbstractContainerMenu menu = player.f_36096_;
					// Slots 0 and 1 are read below; a missing menu or one with fewer than two
					// slots is reported in chat instead of failing.
					if (menu == null || menu.f_38839_ == null || menu.f_38839_.size() < 2) {
						player.m_213846_(Component.m_237113_("Smelting GUI: menu not ready or has <2 slots."));
						return;
					}

					// Copy the item stacks from input (0) and output (1) slots
					ItemStack inStack  = menu.m_38853_(0).m_7993_().m_41777_();
					ItemStack outStack = menu.m_38853_(1).m_7993_().m_41777_();

					if (inStack.m_41619_()) {
						player.m_213846_(Component.m_237113_("Smelting GUI: input slot is empty."));
						return;
					}
					if (outStack.m_41619_()) {
						player.m_213846_(Component.m_237113_("Smelting GUI: output slot is empty."));
						return;
					}

					String inId  = RecipeHelper.ingredientOf(inStack);
					String outId = BuiltInRegistries.f_257033_.m_7981_(outStack.m_41720_()).toString();
					int outCount = outStack.m_41613_();
					// A count above 1 is added to the header, so 3 of minecraft:iron_ingot gives
					// "minecraft:iron_ingot x3".
					String metaOut = outId + (outCount > 1 ? " x" + outCount : "");

					// Fixed experience and cook time (ticks) for the generated recipe
					double xp = 0.0;
					int cookTime = 200;

					StringBuilder js = new StringBuilder();
					js.append("// [customrecipe] type=Blasting | out=").append(metaOut)
					  .append(" | in=").append(inId).append("\n");
					js.append("ServerEvents.recipes(event => {\n");
					// The output always carries a count prefix, even for one item: the line
					// becomes event.blasting('1x minecraft:iron_ingot', '<input>', 0.0, 200).
					js.append("  event.blasting('").append(outCount).append("x ").append(outId).append("', '")
					  .append(inId).append("', ").append(xp).append(", ").append(cookTime).append(")\n");
					js.append("})\n");

					Path gameDir = FMLPaths.GAMEDIR.get();
					Path outDir  = gameDir.resolve(Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
					Files.createDirectories(outDir);

					// The name depends on the output id only, with ':' and '/' replaced by '_', so
					// minecraft:iron_ingot gives smelting_minecraft_iron_ingot.js.
					// Files.writeString replaces an existing file, so a later recipe for the same
					// output overwrites the earlier one.
					String fileName = "smelting_" + outId.replace(":", "_").replace("/", "_") + ".js";
					Path file = outDir.resolve(fileName);
					Files.writeString(file, js.toString(), StandardCharsets.UTF_8);

					player.m_213846_(Component.m_237113_("Wrote: " + file.toAbsolutePath() + " (run /reload)"));

				} catch (Exception ex) {
					player.m_213846_(Component.m_237113_("Write failed: " + ex.getClass().getSimpleName() + ": " + ex.getMessage()));
					ex.printStackTrace();
				}
			});
		}
	}
}
