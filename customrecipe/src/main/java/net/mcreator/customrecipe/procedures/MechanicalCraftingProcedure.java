/*
 * Turns a 9x9 grid of menu slots into a create.mechanical_crafting KubeJS script and writes it
 * under the game directory. A server level only runs the "clear" command. On a client level with a
 * LocalPlayer, a task queued on the Minecraft client reads slot indices 0-80 as the grid and 81 as
 * the output. The grid is trimmed to the bounding box of filled cells, and each distinct
 * ingredient gets a letter from A in reading order. The trimmed rows and the letter map then
 * become the pattern and key arguments of the script. Any problem ends the task with a chat
 * message instead of a file.
 */
package net.mcreator.customrecipe.procedures;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

public class MechanicalCraftingProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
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
		// Returns unless the level is a ClientLevel with its m_5776_ flag set, so the script is
		// built only on the client.
		if (!world.m_5776_() || !(world instanceof ClientLevel))
			return;

		if (entity instanceof LocalPlayer _lp) {
			Minecraft.m_91087_().execute(() -> {
				try {
					AbstractContainerMenu _menu = _lp.f_36096_;
					// 82 slots are required because index 81, the output, is the highest one read.
					if (_menu == null || _menu.f_38839_ == null || _menu.f_38839_.size() < 82) {
						_lp.m_213846_(Component.m_237113_("Mechanical Crafting GUI: menu not ready."));
						return;
					}

					// Slot 81: output
					ItemStack _outStack = _menu.m_38853_(81).m_7993_();
					if (_outStack.m_41619_()) { _lp.m_213846_(Component.m_237113_("Mechanical Crafting GUI: no output.")); return; }
					String _outId = BuiltInRegistries.f_257033_.m_7981_(_outStack.m_41720_()).toString();
					int _outCnt = _outStack.m_41613_();
					// Same output form as the other recipe types: a count of 4 gives Item.of(id,
					// 4), and a count of 1 gives the quoted id alone.
					String _outExpr = _outCnt > 1 ? "Item.of('" + _outId + "', " + _outCnt + ")" : "'" + _outId + "'";

					// Slots 0-80: 9x9 ingredient grid
					String[][] _grid = new String[9][9];
					boolean _hasInput = false;
					for (int row = 0; row < 9; row++) {
						for (int col = 0; col < 9; col++) {
							// Slot index is row * 9 + col, so row 2, col 3 reads slot 21; an empty
							// slot leaves null in the grid, which later becomes a blank.
							ItemStack _s = _menu.m_38853_(row * 9 + col).m_7993_();
							if (!_s.m_41619_()) {
								_grid[row][col] = RecipeHelper.ingredientOf(_s);
								_hasInput = true;
							}
						}
					}
					// Passing this check means the bounding box loop finds at least one cell, so
					// the min and max values below become real indices rather than their 9 and -1
					// start values.
					if (!_hasInput) { _lp.m_213846_(Component.m_237113_("Mechanical Crafting GUI: no inputs.")); return; }

					// Compute bounding box of non-empty cells
					int _minRow = 9, _maxRow = -1, _minCol = 9, _maxCol = -1;
					for (int row = 0; row < 9; row++) {
						for (int col = 0; col < 9; col++) {
							if (_grid[row][col] != null) {
								if (row < _minRow) _minRow = row;
								if (row > _maxRow) _maxRow = row;
								if (col < _minCol) _minCol = col;
								if (col > _maxCol) _maxCol = col;
							}
						}
					}

					// Assign pattern keys A-Z to unique ingredients
					LinkedHashMap<String, Character> _keyMap = new LinkedHashMap<>();
					char _nextKey = 'A';
					// Letters are handed out in row-major order inside the box, and an id seen
					// again reuses its letter, so the first filled cell always gets A.
					for (int row = _minRow; row <= _maxRow; row++) {
						for (int col = _minCol; col <= _maxCol; col++) {
							String _id = _grid[row][col];
							if (_id != null && !_keyMap.containsKey(_id)) {
								// A 27th distinct id would need a letter past 'Z', so the task
								// stops without writing a file.
								if (_nextKey > 'Z') {
									_lp.m_213846_(Component.m_237113_("Mechanical Crafting GUI: too many unique ingredients (max 26)."));
									return;
								}
								_keyMap.put(_id, _nextKey++);
							}
						}
					}

					// Build pattern rows
					List<String> _patternRows = new ArrayList<>();
					// Each row spans the full box width with blanks as spaces: two different ids
					// at (2,3) and (4,5) give the box rows 2-4, cols 3-5 and the rows 'A  ', '
					// ', '  B'.
					for (int row = _minRow; row <= _maxRow; row++) {
						StringBuilder _rowSb = new StringBuilder();
						for (int col = _minCol; col <= _maxCol; col++) {
							String _id = _grid[row][col];
							_rowSb.append(_id != null ? _keyMap.get(_id) : ' ');
						}
						_patternRows.add(_rowSb.toString());
					}

					// Build metadata comment
					String _metaIn = String.join(",", _keyMap.keySet());
					String _metaOut = (_outCnt > 1 ? _outCnt + "x " : "") + _outId;

					StringBuilder _script = new StringBuilder();
					_script.append("// [customrecipe] type=MechanicalCrafting | out=").append(_metaOut)
						.append(" | in=").append(_metaIn).append("\n");
					_script.append("ServerEvents.recipes(event => {\n");
					_script.append("  event.recipes.create.mechanical_crafting(\n");
					_script.append("    ").append(_outExpr).append(",\n");
					_script.append("    [\n");
					for (int i = 0; i < _patternRows.size(); i++) {
						_script.append("      '").append(_patternRows.get(i)).append("'");
						// Every row except the last gets a trailing comma; the key entries below
						// follow the same rule.
						if (i < _patternRows.size() - 1) _script.append(",");
						_script.append("\n");
					}
					_script.append("    ],\n    {\n");
					List<Map.Entry<String, Character>> _entries = new ArrayList<>(_keyMap.entrySet());
					for (int i = 0; i < _entries.size(); i++) {
						Map.Entry<String, Character> _e = _entries.get(i);
						// Entries come out in insertion order, matching the letters in the
						// pattern, for example A: 'minecraft:iron_ingot'.
						_script.append("      ").append(_e.getValue()).append(": '").append(_e.getKey()).append("'");
						if (i < _entries.size() - 1) _script.append(",");
						_script.append("\n");
					}
					_script.append("    }\n  )\n})\n");

					Path _gameDir = FMLPaths.GAMEDIR.get();
					Path _outDir = _gameDir.resolve(Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
					Files.createDirectories(_outDir);
					// The file name depends only on the output id, so a later recipe for the same
					// output replaces this file.
					String _fileName = "mechanical_crafting_" + _outId.replace(":", "_").replace("/", "_") + ".js";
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
