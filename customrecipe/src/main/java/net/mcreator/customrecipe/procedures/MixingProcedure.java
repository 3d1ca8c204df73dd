/*
 * Turns the contents of an open container menu of at least 18 slots into a KubeJS script for a
 * Create mixing recipe and saves it under the game directory. On a ServerLevel, execute first
 * passes the command string "clear" to the server's m_129892_. Only on a ClientLevel with a
 * LocalPlayer does it queue the real work on the Minecraft executor. That task reads slots 0–8 as
 * inputs and 9–17 as outputs, builds a metadata comment line plus the mixing call, and writes one
 * file named after the first output. escapeJs prepares fluid ids for single-quoted JavaScript
 * strings.
 */
package net.mcreator.customrecipe.procedures;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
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

public class MixingProcedure {
	/**
	 * heatState picks the suffix: 2 gives superheated, 1 gives heated, and any other value gives
	 * none. A null entity ends the call before any step runs.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, int heatState) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity)
			_entity.m_21219_();
		// The source is built at permission level 4 with an empty name, and m_81324_ is applied to
		// it before "clear" is handed over.
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "clear");
		// Only a client level goes past this point, so a server-side call stops after the command
		// above.
		if (!world.m_5776_() || !(world instanceof ClientLevel))
			return;
		if (entity instanceof LocalPlayer _player) {
			// The menu is read later, when the executor runs this task, not during execute itself.
			Minecraft.m_91087_().execute(() -> {
				try {
					AbstractContainerMenu menu = _player.f_36096_;
					// Slots up to index 17 are read below, so fewer than 18 slots would put
					// m_38853_ past the end of the list.
					if (menu == null || menu.f_38839_ == null || menu.f_38839_.size() < 18) {
						_player.m_213846_(Component.m_237113_("Mixing GUI: menu not ready."));
						return;
					}

					// Collect inputs from slots 0..8
					List<String> inputs = new ArrayList<>();
					// Each stack becomes text in one of three ways, checked in order. A TagId tag
					// gives one quoted tag ingredient, and it wins when both keys are present. A
					// FluidId tag gives one Fluid.of call. Any other stack adds its registry id
					// once per unit of m_41613_, so three sticks give 'minecraft:stick' three
					// times.
					for (int i = 0; i <= 8; i++) {
						ItemStack st = menu.m_38853_(i).m_7993_();
						if (st.m_41619_())
							continue;
						CompoundTag cd = st.m_41783_();
						if (cd != null && cd.m_128441_("TagId")) {
							inputs.add(RecipeHelper.ingredientExpr(st));
						} else if (cd != null && cd.m_128441_("FluidId")) {
							// The fluid id is escaped because it sits inside single quotes;
							// FluidAmount is written as a bare number.
							inputs.add("Fluid.of('" + escapeJs(cd.m_128461_("FluidId")) + "', " + cd.m_128451_("FluidAmount") + ")");
						} else {
							String id = BuiltInRegistries.f_257033_.m_7981_(st.m_41720_()).toString();
							for (int c = 0; c < st.m_41613_(); c++)
								inputs.add("'" + id + "'");
						}
					}
					if (inputs.isEmpty()) {
						_player.m_213846_(Component.m_237113_("Mixing GUI: no inputs."));
						return;
					}

					// Collect outputs from slots 9..17 (up to 9)
					List<String> outputs = new ArrayList<>();
					// firstOutId names the output file and is set only once, by the first
					// non-empty output slot.
					String firstOutId = null;
					for (int i = 9; i <= 17; i++) {
						ItemStack st = menu.m_38853_(i).m_7993_();
						if (st.m_41619_())
							continue;
						CompoundTag scd = st.m_41783_();
						String outExpr;
						if (scd != null && scd.m_128441_("FluidId")) {
							String fluidId = scd.m_128461_("FluidId");
							int fluidAmt = scd.m_128451_("FluidAmount");
							outExpr = "Fluid.of('" + escapeJs(fluidId) + "', " + fluidAmt + ")";
							if (firstOutId == null)
								firstOutId = "fluid_" + fluidId.replaceAll("[^A-Za-z0-9_.-]", "_");
						} else {
							String sId = BuiltInRegistries.f_257033_.m_7981_(st.m_41720_()).toString();
							int c = st.m_41613_();
							// A count above one uses the quoted "3x id" form; a count of one gives
							// just the quoted id.
							outExpr = c > 1 ? ("'" + c + "x " + sId + "'") : ("'" + sId + "'");
							if (firstOutId == null)
								firstOutId = sId;
						}
						outputs.add(outExpr);
					}
					if (outputs.isEmpty()) {
						_player.m_213846_(Component.m_237113_("Mixing GUI: no outputs."));
						return;
					}

					String heatName = heatState == 2 ? "superheated" : heatState == 1 ? "heated" : "none";
					String heatSuffix = heatName.equals("none") ? "" : "." + heatName + "()";
					// meta: fluids -> Fluid(id,amt), items -> plain id
					Function<String, String> simplify = s -> s.startsWith("Fluid.of(")
						? s.replace("Fluid.of('", "Fluid(").replace("', ", ",") : s.replace("'", "");
					String metaOut = outputs.stream().map(simplify).collect(Collectors.joining(";"));
					// Duplicates are removed only in the meta line; the script body below keeps
					// every repeated input.
					String metaIn = inputs.stream().map(simplify).distinct().collect(Collectors.joining(","));
					String metaHeat = heatName.equals("none") ? "" : (" | heat=" + heatName);
					StringBuilder script = new StringBuilder();
					// The header is a single line starting "// [customrecipe]" with fields split
					// by " | "; the heat field appears only when heated.
					script.append("// [customrecipe] type=Mixing | out=").append(metaOut).append(" | in=").append(metaIn).append(metaHeat).append("\n");
					
					script.append("ServerEvents.recipes(event => {\n");
					script.append("  event.recipes.create.mixing(\n");
					script.append("    [\n");
					// Entries are separated by commas, with none after the last one.
					for (int i = 0; i < outputs.size(); i++) {
						script.append("      ").append(outputs.get(i));
						if (i < outputs.size() - 1)
							script.append(",");
						script.append("\n");
					}
					script.append("    ],\n");
					script.append("    [\n");
					for (int i = 0; i < inputs.size(); i++) {
						script.append("      ").append(inputs.get(i));
						if (i < inputs.size() - 1)
							script.append(",");
						script.append("\n");
					}
					script.append("    ]\n");
					// heatSuffix chains .heated() or .superheated() onto the mixing call, or adds
					// nothing.
					script.append("  )").append(heatSuffix).append("\n");
					script.append("})\n");

					Path gameDir = FMLPaths.GAMEDIR.get();
					Path outDir = gameDir.resolve(Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
					Files.createDirectories(outDir);
					// Colons and slashes become underscores, so "minecraft:iron_ingot" gives
					// mixing_minecraft_iron_ingot.js. Files.writeString truncates an existing
					// file, so a later recipe with the same first output replaces it.
					String fileName = "mixing_" + firstOutId.replace(":", "_").replace("/", "_") + ".js";
					Path file = outDir.resolve(fileName);
					Files.writeString(file, script.toString(), StandardCharsets.UTF_8);
					_player.m_213846_(Component.m_237113_("Wrote: " + file.toAbsolutePath() + " [heat=" + heatName + "] (run /reload)"));
				} catch (Exception e) {
					// Any exception, including a failed write, is passed to m_213846_ with its
					// simple class name and message, and its stack trace is printed.
					_player.m_213846_(Component.m_237113_("Write failed: " + e.getClass().getSimpleName() + ": " + e.getMessage()));
					e.printStackTrace();
				}
			});
		}
	}

	private static String escapeJs(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (ch == '\\')
				b.append("\\\\");
			else if (ch == '\'')
				b.append("\\'");
			else if (ch < 0x20 || ch == 0x2028 || ch == 0x2029)
				b.append(String.format("\\u%04x", (int) ch));
			else
				b.append(ch);
		}
		return b.toString();
	}
}
