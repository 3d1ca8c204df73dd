/*
 * Builds a KubeJS server script for a create.filling recipe from three slots of the player's open
 * menu and writes it under the game directory. On a server level the method only runs the "clear"
 * command. On a client level with a LocalPlayer it queues a task on the Minecraft client that
 * reads a fluid token from slot index 0 (FluidId and FluidAmount tags), a container from index 1
 * and an output from index 2. A missing piece ends the task with a chat message, and any exception
 * while building or writing is sent to chat and printed.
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

public class FillingProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity)
			_entity.m_21219_();
		// Only on a server level, this runs "clear" through a command source placed at (x, y, z)
		// with no entity attached; a client call skips it.
		if (world instanceof ServerLevel _level)
    		_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(
    				CommandSource.f_80164_, new Vec3(x, y, z),
    				Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
    				_level.m_7654_(), null
    		).m_81324_(), "clear");
		// All later work is client-only: the method returns unless the level is a ClientLevel and
		// its m_5776_ flag is set.
		if (!world.m_5776_() || !(world instanceof ClientLevel))
			return;

		if (entity instanceof LocalPlayer _lp) {
			// The menu is read inside a task handed to the Minecraft client's execute, not during
			// this call, so failures reach the player as chat messages and never reach the caller.
			Minecraft.m_91087_().execute(() -> {
				try {
					AbstractContainerMenu _menu = _lp.f_36096_;
					// Three slots are required because indices 0 to 2 are read below; an absent or
					// shorter slot list ends the task here.
					if (_menu == null || _menu.f_38839_ == null || _menu.f_38839_.size() < 3) {
						_lp.m_213846_(Component.m_237113_("Filling GUI: menu not ready."));
						return;
					}

					// Slot 1: fluid token (NBT FluidId/FluidAmount)
					ItemStack _fluidTokenStack = _menu.m_38853_(0).m_7993_();
					if (_fluidTokenStack.m_41619_()) { _lp.m_213846_(Component.m_237113_("Filling GUI: no input fluid (place a fluid token in slot 1).")); return; }
					CompoundTag _ct = _fluidTokenStack.m_41783_();
					// A token with no tag or no FluidId is rejected; FluidAmount is read without
					// checking that it is present.
					if (_ct == null || !_ct.m_128441_("FluidId")) { _lp.m_213846_(Component.m_237113_("Filling GUI: slot 1 must contain a fluid token.")); return; }
					String _fluidId = _ct.m_128461_("FluidId");
					int _fluidAmt = _ct.m_128451_("FluidAmount");

					// Slot 2: input container
					ItemStack _containerStack = _menu.m_38853_(1).m_7993_();
					if (_containerStack.m_41619_()) { _lp.m_213846_(Component.m_237113_("Filling GUI: no input container.")); return; }

					// Slot 3: output
					ItemStack _outputStack = _menu.m_38853_(2).m_7993_();
					if (_outputStack.m_41619_()) { _lp.m_213846_(Component.m_237113_("Filling GUI: no output item.")); return; }

					// The container goes through RecipeHelper.ingredientOf, while the output is
					// written only as its registry id, so data on the output stack is not carried
					// into the script.
					String _containerId = RecipeHelper.ingredientOf(_containerStack);
					String _outputId = BuiltInRegistries.f_257033_.m_7981_(_outputStack.m_41720_()).toString();
					int _outCnt = _outputStack.m_41613_();
					// A count above 1 needs Item.of: 3 glass gives Item.of('minecraft:glass', 3),
					// while 1 gives 'minecraft:glass'.
					String _outExpr = _outCnt > 1
						? "Item.of('" + _outputId + "', " + _outCnt + ")"
						: "'" + _outputId + "'";

					// The first script line is a metadata comment such as out=3x minecraft:glass |
					// in=container+fluid, with both ids written as read.
					String _metaOut = (_outCnt > 1 ? _outCnt + "x " : "") + _outputId;
					StringBuilder _script = new StringBuilder();
					_script.append("// [customrecipe] type=Filling | out=").append(_metaOut)
						.append(" | in=").append(_containerId).append("+").append(_fluidId).append("\n");
					_script.append("ServerEvents.recipes(event => {\n");
					_script.append("  event.recipes.create.filling(\n");
					_script.append("    ").append(_outExpr).append(",\n");
					// The fluid amount is copied unchanged from the token into Fluid.of.
					_script.append("    ['").append(_containerId).append("', Fluid.of('").append(_fluidId).append("', ").append(_fluidAmt).append(")]\n");
					_script.append("  )\n");
					_script.append("})\n");

					Path _gameDir = FMLPaths.GAMEDIR.get();
					Path _outDir = _gameDir.resolve(Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
					// createDirectories does not fail when the folder already exists, so repeated
					// saves get past this step.
					Files.createDirectories(_outDir);
					// The file is named after the output id with ':' and '/' replaced by '_'.
					// "minecraft:glass" gives filling_minecraft_glass.js, so a second filling
					// recipe with the same output item overwrites the first.
					String _fileName = "filling_" + _outputId.replace(":", "_").replace("/", "_") + ".js";
					Path _file = _outDir.resolve(_fileName);
					Files.writeString(_file, _script.toString(), StandardCharsets.UTF_8);
					_lp.m_213846_(Component.m_237113_("Wrote: " + _file.toAbsolutePath() + " [Filling] (run /reload)"));
				} catch (Exception e) {
					_lp.m_213846_(Component.m_237113_("Write failed: " + e.getClass().getSimpleName() + ": " + e.getMessage()));
					e.printStackTrace();
				}
			});
		}
	}
}
