/*
 * Builds a KubeJS shapeless recipe from a ThreebythreeMenu and writes it to disk without handing
 * the work to another thread. It runs the server "clear" command and the living-entity call, then
 * reads ten slot stacks. Slots 0 to 8 are treated as the grid and slot 9 as the output. Non-empty
 * grid items become quoted ids. The script is written relative to the process working directory,
 * not the game directory used by SmokingProcedure and TagsProcedure. The player gets a chat
 * message for an empty output slot, for an empty grid, on success and on a write failure.
 */
package net.mcreator.customrecipe.procedures;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.mcreator.customrecipe.world.inventory.ThreebythreeMenu;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class TestProcedure {
	/**
	 * There is no ClientLevel check here. Any local player on the client side whose open menu is a
	 * ThreebythreeMenu gets a file written.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "",
					Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "clear");
		if (entity instanceof LivingEntity _entity)
			_entity.m_21219_();
		if (world.m_5776_() && entity instanceof LocalPlayer _lp) {
			if (_lp.f_36096_ instanceof ThreebythreeMenu _menu) {
				// --- Read stacks from GUI slots ---
				ItemStack[] _stacks = new ItemStack[10];
				// A null slot is read as the empty stack, so it is skipped like an empty grid
				// cell. Non-null stacks are copied.
				for (int i = 0; i < 10; i++) {
					Slot _slot = _menu.getSlots().get(i);
					_stacks[i] = (_slot == null) ? ItemStack.f_41583_ : _slot.m_7993_().m_41777_();
				}

				// --- Output slot is assumed to be slot #9 (0..8 inputs) ---
				ItemStack _out = _stacks[9];
				if (_out.m_41619_()) {
					_lp.m_213846_(Component.m_237113_("Output slot is empty."));
					return;
				}

				// --- Build ingredient list from non-empty input slots ---
				List<String> _inputs = new ArrayList<>();
				// Grid positions are dropped and duplicates are kept: two iron ingots in any cells
				// give two 'minecraft:iron_ingot' entries. Stack counts in the grid are ignored.
				for (int i = 0; i < 9; i++) {
					ItemStack s = _stacks[i];
					if (s.m_41619_())
						continue;
					String id = BuiltInRegistries.f_257033_.m_7981_(s.m_41720_()).toString();
					_inputs.add("'" + id + "'");
				}

				if (_inputs.isEmpty()) {
					_lp.m_213846_(Component.m_237113_("No input items in the 3x3 grid."));
					return;
				}

				// --- Output id + count ---
				String _outId = BuiltInRegistries.f_257033_.m_7981_(_out.m_41720_()).toString();
				int _outCount = _out.m_41613_();

				// --- Compose KubeJS script ---
				StringBuilder _script = new StringBuilder();
				_script.append("ServerEvents.recipes(event => {\n");
				_script.append("  event.shapeless('")
						.append(_outCount)
						.append("x ")
						.append(_outId)
						.append("', [\n");
				// Every entry except the last gets a trailing comma. For output 4 of
				// "minecraft:stick" this yields event.shapeless('4x minecraft:stick', [ 'a', 'b'
				// ]), with one entry per line.
				for (int i = 0; i < _inputs.size(); i++) {
					_script.append("    ").append(_inputs.get(i));
					if (i < _inputs.size() - 1)
						_script.append(",");
					_script.append("\n");
				}
				_script.append("  ])\n");
				_script.append("})\n");

				// --- Write to kubejs/server_scripts/customrecipegui/generated/ relative to the working directory
				try {
					Path _outDir = Path.of("kubejs", "server_scripts", "customrecipegui", "generated");
					Files.createDirectories(_outDir);
					// The file name is keyed only on the output id, so rewriting the same output
					// replaces the earlier recipe file.
					String _fileName = "recipe_" + _outId.replace(":", "_").replace("/", "_") + ".js";
					Path _file = _outDir.resolve(_fileName);
					Files.writeString(_file, _script.toString(), StandardCharsets.UTF_8);

					_lp.m_213846_(Component.m_237113_("Wrote KubeJS script (client): " + _file.toAbsolutePath() + " (run /reload)"));
				} catch (Exception e) {
					// Unlike the other procedures, this one reports only the exception type and
					// message and prints no stack trace.
					_lp.m_213846_(Component.m_237113_("Failed to write KubeJS script: " + e.getClass().getSimpleName() + ": " + e.getMessage()));
				}
			}
		}
	}
}
