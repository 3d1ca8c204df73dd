/*
 * Writes a KubeJS script for either a Create pressing or a compacting recipe from an open menu of
 * at least 13 slots. Like the mixing procedure, it passes "clear" to the server's m_129892_ when
 * given a ServerLevel, then on a client with a LocalPlayer queues the work on the Minecraft
 * executor. With modeState 0 it takes the first non-empty input from slots 0–8 and the first
 * output from slots 9–12 for a single pressing call. Any other mode gathers every slot into a
 * compacting call with an optional heat suffix. writeScript saves the text and reports the path.
 */
package net.mcreator.customrecipe.procedures;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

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

public class PressingProcedure {
	/**
	 * modeState 0 selects pressing and any other value selects compacting. heatState matters only
	 * for compacting: 1 is heated, 2 is superheated, and zero or below adds no heat.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, int modeState, int heatState) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity)
			_entity.m_21219_();
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "clear");
		if (!world.m_5776_() || !(world instanceof ClientLevel))
			return;
		if (entity instanceof LocalPlayer _player) {
			Minecraft.m_91087_().execute(() -> {
				try {
					AbstractContainerMenu menu = _player.f_36096_;
					// Slots up to index 12 are read, which is why 13 slots are required.
					if (menu == null || menu.f_38839_ == null || menu.f_38839_.size() < 13) {
						_player.m_213846_(Component.m_237113_("Pressing GUI: menu not ready."));
						return;
					}

					if (modeState == 0) {
						ItemStack in = ItemStack.f_41583_;
						// Only the first non-empty slot is used; later inputs, and the input's
						// stack count, are ignored.
						for (int i = 0; i <= 8; i++) {
							ItemStack s = menu.m_38853_(i).m_7993_();
							if (!s.m_41619_()) { in = s; break; }
						}
						if (in.m_41619_()) { _player.m_213846_(Component.m_237113_("Pressing GUI: no input.")); return; }
						ItemStack outS = ItemStack.f_41583_;
						for (int i = 9; i <= 12; i++) {
							ItemStack s = menu.m_38853_(i).m_7993_();
							if (!s.m_41619_()) { outS = s; break; }
						}
						if (outS.m_41619_()) { _player.m_213846_(Component.m_237113_("Pressing GUI: no output.")); return; }
						// ingredientOf returns the id without quotes, so quotes are added where it
						// is placed; a tag input keeps its leading '#'.
						String inSpec = RecipeHelper.ingredientOf(in);
						String outId = BuiltInRegistries.f_257033_.m_7981_(outS.m_41720_()).toString();
						int oc = outS.m_41613_();
						// A count above one uses Item.of('id', n) in the script, while the meta
						// line uses "nx id".
						String outExpr = oc > 1 ? ("Item.of('" + outId + "', " + oc + ")") : ("'" + outId + "'");
						String metaOut = oc > 1 ? (oc + "x " + outId) : outId;
						StringBuilder script = new StringBuilder();
						script.append("// [customrecipe] type=Pressing | out=").append(metaOut).append(" | in=").append(inSpec).append("\n");
						// The output is wrapped in an array, and the input is a single quoted
						// string.
						script.append("ServerEvents.recipes(event => {\n  event.recipes.create.pressing(\n    [").append(outExpr).append("],\n    '").append(inSpec).append("'\n  )\n})\n");
						writeScript(_player, script.toString(), "pressing_" + outId.replace(":", "_").replace("/", "_") + ".js", "pressing");
						// This return keeps the compacting path from running after a pressing file
						// is written.
						return;
					}

					// any other mode: compacting (0..8 inputs, 9..12 outputs)
					List<String> inputs = new ArrayList<>();
					// Each input is repeated once per unit of m_41613_, so four of one item give
					// four entries; tag inputs repeat the same way.
					for (int i = 0; i <= 8; i++) {
						ItemStack s = menu.m_38853_(i).m_7993_();
						if (!s.m_41619_()) {
							String ing = RecipeHelper.ingredientOf(s);
							for (int c = 0; c < s.m_41613_(); c++)
								inputs.add("'" + ing + "'");
						}
					}
					if (inputs.isEmpty()) { _player.m_213846_(Component.m_237113_("Pressing GUI: no inputs.")); return; }
					List<String> outputs = new ArrayList<>();
					List<String> metaOuts = new ArrayList<>();
					// The first non-empty output slot sets firstOutId, which names the file.
					String firstOutId = null;
					for (int i = 9; i <= 12; i++) {
						ItemStack s = menu.m_38853_(i).m_7993_();
						if (s.m_41619_()) continue;
						String id = BuiltInRegistries.f_257033_.m_7981_(s.m_41720_()).toString();
						int c = s.m_41613_();
						outputs.add(c > 1 ? ("Item.of('" + id + "', " + c + ")") : ("'" + id + "'"));
						metaOuts.add(c > 1 ? (c + "x " + id) : id);
						if (firstOutId == null) firstOutId = id;
					}
					if (outputs.isEmpty()) { _player.m_213846_(Component.m_237113_("Pressing GUI: no outputs.")); return; }
					String heatName = heatState == 2 ? "superheated" : heatState == 1 ? "heated" : "none";
					String heatSuffix = heatState > 0 ? "." + heatName + "()" : "";
					String metaHeat = heatState > 0 ? (" | heat=" + heatName) : "";
					// Quotes are stripped and duplicates removed only in the meta line; the script
					// keeps every entry.
					String metaIn = inputs.stream().map(s -> s.replace("'", "")).distinct().collect(Collectors.joining(","));
					String metaOut = String.join(";", metaOuts);
					StringBuilder script = new StringBuilder();
					script.append("// [customrecipe] type=Compacting | out=").append(metaOut).append(" | in=").append(metaIn).append(metaHeat).append("\n");
					script.append("ServerEvents.recipes(event => {\n");
					script.append("  event.recipes.create.compacting(\n");
					script.append("    [\n");
					for (int i = 0; i < outputs.size(); i++) {
						script.append("      ").append(outputs.get(i));
						if (i < outputs.size() - 1) script.append(",");
						script.append("\n");
					}
					script.append("    ],\n");
					script.append("    [\n");
					for (int i = 0; i < inputs.size(); i++) {
						script.append("      ").append(inputs.get(i));
						if (i < inputs.size() - 1) script.append(",");
						script.append("\n");
					}
					script.append("    ]\n");
					script.append("  )").append(heatSuffix).append("\n");
					script.append("})\n");
					// typeLabel is used only in the message after writing, for example
					// "compacting[heated]".
					String typeLabel = heatState > 0 ? ("compacting[" + heatName + "]") : "compacting";
					writeScript(_player, script.toString(), "compacting_" + firstOutId.replace(":", "_").replace("/", "_") + ".js", typeLabel);
				} catch (Exception e) {
					_player.m_213846_(Component.m_237113_("Write failed: " + e.getClass().getSimpleName() + ": " + e.getMessage()));
					e.printStackTrace();
				}
			});
		}
	}

	/**
	 * Creates the generated folder under the game directory if it is missing, then writes the text
	 * as UTF-8, replacing any file with the same name. It then passes "Wrote: <absolute path>
	 * [type]" to m_213846_. An IOException goes to the caller's catch.
	 */
	private static void writeScript(LocalPlayer player, String script, String fileName, String type) throws IOException {
		Path gameDir = FMLPaths.GAMEDIR.get();
		Path outDir = gameDir.resolve(Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
		Files.createDirectories(outDir);
		Path file = outDir.resolve(fileName);
		Files.writeString(file, script, StandardCharsets.UTF_8);
		player.m_213846_(Component.m_237113_("Wrote: " + file.toAbsolutePath() + " [" + type + "] (run /reload)"));
	}
}
