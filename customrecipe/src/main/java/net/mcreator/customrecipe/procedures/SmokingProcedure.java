/*
 * Turns the item pair in the open menu's first two slots into a KubeJS smoking recipe and writes
 * it under the game directory's kubejs folder. On the server side it runs a "clear" command. It
 * then calls a method on any living entity and stops unless it is running on a client level. For a
 * local player, the slot reading, script building and file writing are handed to the client
 * instance's executor, and every outcome is reported to the player as a chat message.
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

public class SmokingProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Runs the "clear" command through the server's command dispatcher, with a source placed
		// at (x, y, z) at permission level 4.
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "",
					Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "clear");
		if (entity instanceof LivingEntity _entity)
			_entity.m_21219_();
		// Everything after this point needs the client's view of the player's open menu, so a
		// server-side call stops here.
		if (!world.m_5776_() || !(world instanceof ClientLevel))
			return;

		if (entity instanceof LocalPlayer _lp) {
			// The menu read and the file write are handed to the client instance's executor, so
			// any exception they throw is caught and reported by the lambda itself.
			Minecraft.m_91087_().execute(() -> {
				try {
					AbstractContainerMenu _menu = _lp.f_36096_;
					if (_menu == null || _menu.f_38839_ == null || _menu.f_38839_.size() < 2) {
						_lp.m_213846_(Component.m_237113_("Smelting GUI: menu not ready or has <2 slots."));
						return;
					}
					// Slot 0 is taken as the input and slot 1 as the output. Both stacks are
					// copied so that later reads work on a snapshot.
					ItemStack _in = _menu.m_38853_(0).m_7993_().m_41777_();
					ItemStack _out = _menu.m_38853_(1).m_7993_().m_41777_();
					if (_in.m_41619_()) { _lp.m_213846_(Component.m_237113_("Smelting GUI: input slot is empty.")); return; }
					if (_out.m_41619_()) { _lp.m_213846_(Component.m_237113_("Smelting GUI: output slot is empty.")); return; }

					String _inId = RecipeHelper.ingredientOf(_in);
					String _outId = BuiltInRegistries.f_257033_.m_7981_(_out.m_41720_()).toString();
					int _outCount = _out.m_41613_();
					// Used only in the header comment: a count of 3 gives "minecraft:cooked_beef
					// x3", and a count of 1 leaves the bare id.
					String _metaOut = _outId + (_outCount > 1 ? " x" + _outCount : "");

					// Default cooking time in ticks: 200 = 10s
					double _xp = 0.0;
					int _cookTime = 200;

					StringBuilder _script = new StringBuilder();
					_script.append("// [customrecipe] type=Smoking | out=").append(_metaOut).append(" | in=").append(_inId).append("\n");
					_script.append("ServerEvents.recipes(event => {\n");
					// With count 3 this emits event.smoking('3x minecraft:cooked_beef', '<input>',
					// 0.0, 200). The double xp value prints as 0.0.
					_script.append("  event.smoking('").append(_outCount).append("x ").append(_outId).append("', '").append(_inId)
							.append("', ").append(_xp).append(", ").append(_cookTime).append(")\n");
					_script.append("})\n");

					Path _gameDir = FMLPaths.GAMEDIR.get();
					Path _outDir = _gameDir.resolve(Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
					Files.createDirectories(_outDir);
					// The name depends only on the output id, so a second recipe for the same
					// output overwrites the file: "mod:foo/bar" becomes smelting_mod_foo_bar.js.
					String _fileName = "smelting_" + _outId.replace(":", "_").replace("/", "_") + ".js";
					Path _file = _outDir.resolve(_fileName);
					Files.writeString(_file, _script.toString(), StandardCharsets.UTF_8);
					_lp.m_213846_(Component.m_237113_("Wrote: " + _file.toAbsolutePath() + " (run /reload)"));
				} catch (Exception e) {
					// Covers failures from directory creation and the file write. The exception
					// type and message go to chat and the stack trace goes to standard error.
					_lp.m_213846_(Component.m_237113_("Write failed: " + e.getClass().getSimpleName() + ": " + e.getMessage()));
					e.printStackTrace();
				}
			});
		}
	}
}
