/*
 * Writes a KubeJS script for one Create sandpaper polishing recipe, with slot 0 as the input and
 * slot 1 as the output. It follows the same flow as the other procedures. With a ServerLevel,
 * "clear" goes to the server's m_129892_. On a client with a LocalPlayer, reading the slots and
 * writing the file are queued on the Minecraft executor. The file goes to
 * kubejs/server_scripts/customrecipegui/generated and is named after the output id.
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

public class SandpaperPolishingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity)
			_entity.m_21219_();
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "clear");
		// Only a client level continues; a server-side call ends after the command above.
		if (!world.m_5776_() || !(world instanceof ClientLevel))
			return;
		if (entity instanceof LocalPlayer _player) {
			Minecraft.m_91087_().execute(() -> {
				try {
					AbstractContainerMenu menu = _player.f_36096_;
					// Indexes 0 and 1 are read, so the menu must hold at least two slots.
					if (menu == null || menu.f_38839_ == null || menu.f_38839_.size() < 2) {
						_player.m_213846_(Component.m_237113_("Sandpaper Polishing GUI: menu not ready."));
						return;
					}
					ItemStack inputStack = menu.m_38853_(0).m_7993_();
					if (inputStack.m_41619_()) {
						_player.m_213846_(Component.m_237113_("Sandpaper Polishing GUI: no input item."));
						return;
					}
					ItemStack outputStack = menu.m_38853_(1).m_7993_();
					if (outputStack.m_41619_()) {
						_player.m_213846_(Component.m_237113_("Sandpaper Polishing GUI: no output item."));
						return;
					}

					// The input's stack count is not used; a TagId tag on the input turns it into
					// a '#' tag ingredient.
					String inputId = RecipeHelper.ingredientOf(inputStack);
					String outputId = BuiltInRegistries.f_257033_.m_7981_(outputStack.m_41720_()).toString();
					int outCount = outputStack.m_41613_();
					// A count above one gives Item.of('id', n); for example, two sticks give
					// Item.of('minecraft:stick', 2). A count of one gives just the quoted id.
					String outExpr = outCount > 1 ? ("Item.of('" + outputId + "', " + outCount + ")") : ("'" + outputId + "'");
					String metaOut = outCount > 1 ? (outCount + "x " + outputId) : outputId;

					StringBuilder script = new StringBuilder();
					script.append("// [customrecipe] type=SandpaperPolishing | out=").append(metaOut).append(" | in=").append(inputId).append("\n");
					script.append("ServerEvents.recipes(event => {\n");
					script.append("  event.recipes.create.sandpaper_polishing(\n");
					// The output comes first and is not wrapped in an array, unlike in pressing.
					script.append("    ").append(outExpr).append(",\n");
					script.append("    '").append(inputId).append("'\n");
					script.append("  )\n");
					script.append("})\n");

					Path gameDir = FMLPaths.GAMEDIR.get();
					Path outDir = gameDir.resolve(Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
					Files.createDirectories(outDir);
					// Colons and slashes become underscores, so a second recipe with the same
					// output id overwrites the earlier file.
					String fileName = "sandpaper_polishing_" + outputId.replace(":", "_").replace("/", "_") + ".js";
					Path file = outDir.resolve(fileName);
					Files.writeString(file, script.toString(), StandardCharsets.UTF_8);
					_player.m_213846_(Component.m_237113_("Wrote: " + file.toAbsolutePath() + " [SandpaperPolishing] (run /reload)"));
				} catch (Exception e) {
					_player.m_213846_(Component.m_237113_("Write failed: " + e.getClass().getSimpleName() + ": " + e.getMessage()));
					e.printStackTrace();
				}
			});
		}
	}
}
