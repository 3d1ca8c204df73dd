/*
 * Builds a create.milling KubeJS script from one input slot and up to four output slots of the
 * player's open menu, and writes it under the game directory. Each output has a chance given by
 * the parameters chance1 to chance4. A server level only runs "clear". On a client level with a
 * LocalPlayer, a queued client task reads index 0 as the input and indices 1-4 as outputs,
 * skipping empty ones. Each filled output becomes an item expression plus a metadata part, and the
 * file is named after the first filled output.
 */
package net.mcreator.customrecipe.procedures;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

public class MillingProcedure {

	/**
	 * chance1 to chance4 are percentages for output slots 1 to 4 in order; a value of 100 or more
	 * means the output is written without a chance.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, int chance1, int chance2, int chance3, int chance4) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity)
			_entity.m_21219_();
		// Only on a server level, this runs "clear" through a command source at (x, y, z) with no
		// entity attached.
		if (world instanceof ServerLevel _level)
    		_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(
    				CommandSource.f_80164_, new Vec3(x, y, z),
    				Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
    				_level.m_7654_(), null
    		).m_81324_(), "clear");
		if (!world.m_5776_() || !(world instanceof ClientLevel))
			return;

		if (entity instanceof LocalPlayer _lp) {
			// The four chances go into one array so that output slot i reads _chances[i - 1]; for
			// example, slot 3 uses chance3.
			int[] _chances = {chance1, chance2, chance3, chance4};
			Minecraft.m_91087_().execute(() -> {
				try {
					AbstractContainerMenu _menu = _lp.f_36096_;
					// Five slots are required because indices 0 to 4 are read.
					if (_menu == null || _menu.f_38839_ == null || _menu.f_38839_.size() < 5) {
						_lp.m_213846_(Component.m_237113_("Milling GUI: menu not ready."));
						return;
					}

					// Slot 0: input
					ItemStack _inputStack = _menu.m_38853_(0).m_7993_();
					if (_inputStack.m_41619_()) { _lp.m_213846_(Component.m_237113_("Milling GUI: no input.")); return; }
					String _inputId = RecipeHelper.ingredientOf(_inputStack);

					// Slots 1-4: outputs with chances
					List<String> _outputExprs = new ArrayList<>();
					List<String> _metaParts = new ArrayList<>();
					String _firstOutId = null;

					// Empty output slots are skipped, but each filled slot still keeps its own
					// slot's chance rather than shifting to the next.
					for (int i = 1; i <= 4; i++) {
						ItemStack _s = _menu.m_38853_(i).m_7993_();
						if (!_s.m_41619_()) {
							String _oId = BuiltInRegistries.f_257033_.m_7981_(_s.m_41720_()).toString();
							int _cnt = _s.m_41613_();
							int _chance = _chances[i - 1];
							String _expr;
							if (_chance >= 100) {
								_expr = _cnt > 1 ? "Item.of('" + _oId + "', " + _cnt + ")" : "'" + _oId + "'";
							} else {
								// Below 100 the percentage becomes a two-decimal fraction in US
								// format, so 25 gives 0.25 and 5 gives 0.05, always with a dot as
								// the separator.
								String _cf = String.format(Locale.US, "%.2f", _chance / 100.0);
								_expr = _cnt > 1
									? "Item.of('" + _oId + "', " + _cnt + ").withChance(" + _cf + ")"
									: "Item.of('" + _oId + "').withChance(" + _cf + ")";
							}
							_outputExprs.add(_expr);
							// Metadata part: two gravel at 25 gives 2x minecraft:gravel@25%, and
							// an output at 100 or more gets no @ suffix.
							String _meta = (_cnt > 1 ? _cnt + "x " : "") + _oId + (_chance < 100 ? "@" + _chance + "%" : "");
							_metaParts.add(_meta);
							// Only the lowest-numbered filled output slot sets the name used for
							// the file.
							if (_firstOutId == null) _firstOutId = _oId;
						}
					}
					// Passing this check also guarantees that _firstOutId is set before it builds
					// the file name.
					if (_outputExprs.isEmpty()) { _lp.m_213846_(Component.m_237113_("Milling GUI: no outputs.")); return; }

					// Output parts are joined with ';', for example 2x
					// minecraft:gravel@25%;minecraft:flint.
					String _metaOut = String.join(";", _metaParts);
					StringBuilder _script = new StringBuilder();
					_script.append("// [customrecipe] type=Milling | out=").append(_metaOut)
						.append(" | in=").append(_inputId).append("\n");
					_script.append("ServerEvents.recipes(event => {\n");
					_script.append("  event.recipes.create.milling(\n");
					_script.append("    [\n");
					for (int i = 0; i < _outputExprs.size(); i++) {
						_script.append("      ").append(_outputExprs.get(i));
						if (i < _outputExprs.size() - 1) _script.append(",");
						_script.append("\n");
					}
					_script.append("    ],\n");
					// The input id from RecipeHelper.ingredientOf is the single argument after the
					// output list.
					_script.append("    '").append(_inputId).append("'\n");
					_script.append("  )\n})\n");

					Path _gameDir = FMLPaths.GAMEDIR.get();
					Path _outDir = _gameDir.resolve(Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
					Files.createDirectories(_outDir);
					// A later milling recipe whose first output is the same item overwrites this
					// file, whatever its input or other outputs.
					String _fileName = "milling_" + _firstOutId.replace(":", "_").replace("/", "_") + ".js";
					Path _file = _outDir.resolve(_fileName);
					Files.writeString(_file, _script.toString(), StandardCharsets.UTF_8);
					_lp.m_213846_(Component.m_237113_("Wrote: " + _file.toAbsolutePath() + " (run /reload)"));
				} catch (Exception e) {
					_lp.m_213846_(Component.m_237113_("Write failed: " + e.getClass().getSimpleName() + ": " + e.getMessage()));
					e.printStackTrace();
				}
			});
		}
	}
}
