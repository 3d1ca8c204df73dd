/*
 * Builds a KubeJS create cutting recipe from a two-slot screen and writes it as a script under the
 * game directory. The execute method runs its server-side command first. Then, only on the client
 * with a local player, it queues a task that takes slot 0 as the input and slot 1 as the single
 * output, checks that both are filled, and writes the script to a file named after the output
 * item. The player is told in chat whether the write succeeded or why it stopped.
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

/**
 * Cutting recipe GUI output.
 * Slots: 0=input, 1=out1
 */
public class CuttingProcedure {

    /**
     * Takes no extra recipe settings: the cutting script carries only an output and an input, with
     * no time or chance.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        if (entity instanceof LivingEntity _entity)
            _entity.m_21219_();
        // On a ServerLevel this dispatches the command "clear" through a source placed at (x, y,
        // z) with permission level 4 and an empty name. It runs before the client checks.
        if (world instanceof ServerLevel _level) {
            _level.m_7654_().m_129892_().m_230957_(
                    new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "",
                            Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
                    "clear");
        }
        // The rest runs only in a ClientLevel for which m_5776_ returns true, so server-side calls
        // stop after the command.
        if (!world.m_5776_() || !(world instanceof ClientLevel))
            return;
        if (entity instanceof LocalPlayer player) {
            // The work is queued through the Minecraft instance's execute, so the menu is read
            // when the task runs, not when execute is called.
            Minecraft.m_91087_().execute(() -> {
                try {
                    AbstractContainerMenu menu = player.f_36096_;
                    // Slots 0 and 1 are read below, so a missing menu, or one with fewer than two
                    // slots, ends here without writing anything.
                    if (menu == null || menu.f_38839_ == null || menu.f_38839_.size() < 2) {
                        player.m_213846_(Component.m_237113_("Cutting GUI: menu not ready."));
                        return;
                    }
                    ItemStack inputStack = menu.m_38853_(0).m_7993_();
                    if (inputStack.m_41619_()) {
                        player.m_213846_(Component.m_237113_("Cutting GUI: no input."));
                        return;
                    }
                    // Unlike crushing, an output is required, so an empty slot 1 stops the write.
                    ItemStack outputStack = menu.m_38853_(1).m_7993_();
                    if (outputStack.m_41619_()) {
                        player.m_213846_(Component.m_237113_("Cutting GUI: no output."));
                        return;
                    }

                    String inputId = RecipeHelper.ingredientOf(inputStack);
                    String outputId = BuiltInRegistries.f_257033_.m_7981_(outputStack.m_41720_()).toString();
                    int outCount = outputStack.m_41613_();
                    // A stack of one writes just the quoted id, such as 'minecraft:stick'. A stack
                    // of 4 writes Item.of('minecraft:stick', 4).
                    String outExpr = outCount > 1
                            ? "Item.of('" + outputId + "', " + outCount + ")"
                            : "'" + outputId + "'";
                    // The header shows the count only above 1, for example "4x minecraft:stick".
                    String metaOut = (outCount > 1 ? outCount + "x " : "") + outputId;

                    StringBuilder script = new StringBuilder();
                    script.append("// [customrecipe] type=Cutting | out=").append(metaOut)
                          .append(" | in=").append(inputId).append("\n");
                    script.append("ServerEvents.recipes(event => {\n");
                    script.append("  event.recipes.create.cutting(\n");
                    // The output expression comes first and the quoted input second, each on its
                    // own line.
                    script.append("    ").append(outExpr).append(",\n");
                    script.append("    '").append(inputId).append("'\n");
                    script.append("  )\n");
                    script.append("})\n");

                    Path gameDir = FMLPaths.GAMEDIR.get();
                    Path outDir = gameDir.resolve(Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
                    Files.createDirectories(outDir);

                    // The file is named after the output id with colons and slashes turned into
                    // underscores. Writing another cutting recipe for the same output replaces it.
                    String fileName = "cutting_" + outputId.replace(":", "_").replace("/", "_") + ".js";
                    Path file = outDir.resolve(fileName);
                    Files.writeString(file, script.toString(), StandardCharsets.UTF_8);

                    player.m_213846_(Component.m_237113_("Wrote: " + file.toAbsolutePath() + " [Cutting] (run /reload)"));
                } catch (Exception e) {
                    // An IOException or any other exception in the task is shown in chat by class
                    // name and message, and its stack trace is printed.
                    player.m_213846_(Component.m_237113_("Write failed: " + e.getClass().getSimpleName() + ": " + e.getMessage()));
                    e.printStackTrace();
                }
            });
        }
    }
}
