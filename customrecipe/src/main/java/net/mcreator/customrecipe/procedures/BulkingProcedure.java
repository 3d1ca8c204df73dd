/*
 * Builds a one-recipe KubeJS script from slot 0 (input) and slot 1 (output) of the player's menu
 * and writes it into kubejs/server_scripts/customrecipegui/generated under the game directory.
 * bulkType chooses the recipe call and the file prefix: 1 smoking, 2 Create splashing, 3 Create
 * haunting, and 0 or any other value blasting. A server level only runs the clear command. Reading
 * the slots and writing the file happen on the client, queued on the Minecraft instance, and
 * results and errors go to the player's chat.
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

public class BulkingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, int bulkType) {
		if (entity == null) return;
		if (entity instanceof LivingEntity _entity) _entity.m_21219_();
		// The clear command runs through the server dispatcher from a permission level 4 source
		// before the side check, so on a server level it is the only effect.
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(
				new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
				"clear");

		// Stops unless m_5776_ is true and the world is a ClientLevel.
		if (!world.m_5776_() || !(world instanceof ClientLevel)) return;

		if (entity instanceof LocalPlayer player) {
			Minecraft.m_91087_().execute(() -> {
				try {
					AbstractContainerMenu menu = player.f_36096_;
					// Both slot 0 and slot 1 are read, so a missing menu or one with fewer than
					// two slots is rejected here with a chat message.
					if (menu == null || menu.f_38839_ == null || menu.f_38839_.size() < 2) {
						player.m_213846_(Component.m_237113_("Bulking GUI: menu not ready."));
						return;
					}

					// The stacks are used as they are, without copying; they are only read for
					// their id and count.
					ItemStack inputStack = menu.m_38853_(0).m_7993_();
					if (inputStack.m_41619_()) {
						player.m_213846_(Component.m_237113_("Bulking GUI: no input."));
						return;
					}
					ItemStack outputStack = menu.m_38853_(1).m_7993_();
					if (outputStack.m_41619_()) {
						player.m_213846_(Component.m_237113_("Bulking GUI: no output."));
						return;
					}

					String inputId  = RecipeHelper.ingredientOf(inputStack);
					String outputId = BuiltInRegistries.f_257033_.m_7981_(outputStack.m_41720_()).toString();
					int outCnt = outputStack.m_41613_();
					// With one item the output is a plain quoted id. With more it becomes Item.of,
					// so a count of 4 gives Item.of('minecraft:iron_ingot', 4) and the header
					// label "4x minecraft:iron_ingot".
					String outExpr = outCnt > 1 ? "Item.of('" + outputId + "', " + outCnt + ")" : "'" + outputId + "'";
					String metaOut = (outCnt > 1 ? outCnt + "x " : "") + outputId;

					StringBuilder js = new StringBuilder();
					String typeLabel;

					// Each case writes the same header and wrapper and differs only in the recipe
					// call. typeLabel is set in every branch, so it is always assigned before the
					// chat message uses it.
					switch (bulkType) {
						case 1 -> {
							typeLabel = "Smoking";
							js.append("// [customrecipe] type=").append(typeLabel).append(" | out=").append(metaOut).append(" | in=").append(inputId).append("\n");
							js.append("ServerEvents.recipes(event => {\n");
							js.append("  event.smoking(\n");
							js.append("    ").append(outExpr).append(",\n");
							js.append("    '").append(inputId).append("'\n");
							js.append("  )\n");
							js.append("})\n");
						}
						case 2 -> {
							typeLabel = "FanWashing";
							js.append("// [customrecipe] type=").append(typeLabel).append(" | out=").append(metaOut).append(" | in=").append(inputId).append("\n");
							js.append("ServerEvents.recipes(event => {\n");
							js.append("  event.recipes.create.splashing(\n");
							js.append("    ").append(outExpr).append(",\n");
							js.append("    '").append(inputId).append("'\n");
							js.append("  )\n");
							js.append("})\n");
						}
						case 3 -> {
							typeLabel = "FanHaunting";
							js.append("// [customrecipe] type=").append(typeLabel).append(" | out=").append(metaOut).append(" | in=").append(inputId).append("\n");
							js.append("ServerEvents.recipes(event => {\n");
							js.append("  event.recipes.create.haunting(\n");
							js.append("    ").append(outExpr).append(",\n");
							js.append("    '").append(inputId).append("'\n");
							js.append("  )\n");
							js.append("})\n");
						}
						// Any value outside 1 to 3, not just 0, lands here and produces a blasting
						// recipe.
						default -> { // 0 = Blasting
							typeLabel = "Blasting";
							js.append("// [customrecipe] type=").append(typeLabel).append(" | out=").append(metaOut).append(" | in=").append(inputId).append("\n");
							js.append("ServerEvents.recipes(event => {\n");
							js.append("  event.blasting(\n");
							js.append("    ").append(outExpr).append(",\n");
							js.append("    '").append(inputId).append("'\n");
							js.append("  )\n");
							js.append("})\n");
						}
					}

					// Uses the same mapping as the switch above, so the file prefix matches the
					// recipe written; an unknown bulkType gets blasting_.
					String prefix = switch (bulkType) {
						case 1  -> "smoking_";
						case 2  -> "fan_washing_";
						case 3  -> "fan_haunting_";
						default -> "blasting_";
					};

					Path gameDir = FMLPaths.GAMEDIR.get();
					Path outDir  = gameDir.resolve(Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
					Files.createDirectories(outDir);

					// bulkType 1 with output minecraft:cooked_beef writes
					// smoking_minecraft_cooked_beef.js. The input plays no part in the name, so a
					// later recipe with the same type and output replaces the file.
					String fileName = prefix + outputId.replace(":", "_").replace("/", "_") + ".js";
					Path file = outDir.resolve(fileName);
					Files.writeString(file, js.toString(), StandardCharsets.UTF_8);

					player.m_213846_(Component.m_237113_("Wrote: " + file.toAbsolutePath() + " [" + typeLabel + "] (run /reload)"));

				} catch (Exception ex) {
					player.m_213846_(Component.m_237113_("Write failed: " + ex.getClass().getSimpleName() + ": " + ex.getMessage()));
					ex.printStackTrace();
				}
			});
		}
	}
}
