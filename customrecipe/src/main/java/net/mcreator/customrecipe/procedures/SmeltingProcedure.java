/*
 * Writes a KubeJS smelting script from the first two slots of whatever menu the local player has
 * open. execute calls m_21219_ on a living entity and runs "clear" on a ServerLevel. It then
 * returns unless the world is a ClientLevel and m_5776_ holds. For a LocalPlayer it builds a
 * Runnable that reads the input and output stacks, formats a single event.smelting call with a
 * fixed experience and cook time, and writes it under the game directory. That Runnable is handed
 * to Minecraft.m_91087_().execute instead of being run inline. Unlike the grid procedures, any
 * menu type with at least two slots is accepted.
 */
package net.mcreator.customrecipe.procedures;

import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class SmeltingProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
           return;
           if (entity instanceof LivingEntity pl)
                 pl.m_21219_();
    
                 if (world instanceof ServerLevel _level) {
                   // A command source at the given position with permission level 4 and no entity
                   // runs "clear".
                   _level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "clear");
                 }
                 // Only run on client (GUI/menu side)
                 if (!world.m_5776_() || !(world instanceof net.minecraft.client.multiplayer.ClientLevel))
                    return;
                 // Any other entity reaches the end without a write or a message.
                 if (entity instanceof LocalPlayer player) {
                    Runnable task = () -> {
                       // One try covers the menu reads, formatting and file write, so any
                       // exception ends as a chat message plus a stack trace.
                       try {
                          // Read from the currently open menu on the client
                          AbstractContainerMenu menu = player.f_36096_;
                          // Checked before any slot is read, so indices 0 and 1 below fall within
                          // f_38839_.
                          if (menu == null || menu.f_38839_ == null || menu.f_38839_.size() < 2) {
                             player.m_213846_(Component.m_237113_("Smelting GUI: menu not ready or has <2 slots."));
                             return;
                          }
                          // slot 0 = input, slot 1 = output
                          ItemStack input = menu.m_38853_(0).m_7993_().m_41777_();
                          ItemStack output = menu.m_38853_(1).m_7993_().m_41777_();
                          // The input is checked first, so when both slots are empty only the
                          // input message appears.
                          if (input.m_41619_()) { player.m_213846_(Component.m_237113_("Smelting GUI: input slot is empty.")); return; }
                          if (output.m_41619_()) { player.m_213846_(Component.m_237113_("Smelting GUI: output slot is empty.")); return; }

                          // The input goes through RecipeHelper.ingredientOf and is written quoted
                          // as the second argument. The output is referred to only by its registry
                          // id and count.
                          String inId = RecipeHelper.ingredientOf(input);
                          String outId = net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(output.m_41720_()).toString();
                          int outCnt = output.m_41613_();
                          String meta = "// [customrecipe] type=Smelting | out=" + outId + (outCnt > 1 ? (" x" + outCnt) : "") + " | in=" + inId;
                          // Every generated recipe gets these fixed values. StringBuilder prints
                          // them as 0.0 and 200, e.g. event.smelting('1x a:b', 'i', 0.0, 200).
                          double experience = 0.0;
                          int cookTime = 200;
                          StringBuilder sb = new StringBuilder();
                          sb.append(meta).append("\n")
                            .append("ServerEvents.recipes(event => {\n")
                            .append("  event.smelting('").append(outCnt).append("x ").append(outId).append("', '")
                            .append(inId).append("', ").append(experience).append(", ").append(cookTime).append(")\n")
                            .append("})\n");
                          // Resolving against FMLPaths.GAMEDIR ties the location to the game
                          // directory instead of the working directory the grid procedures use.
                          java.nio.file.Path dir = net.minecraftforge.fml.loading.FMLPaths.GAMEDIR.get()
                                  .resolve(java.nio.file.Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
                          java.nio.file.Files.createDirectories(dir);
                          // The smelting_ prefix keeps these files apart from recipe_ files for
                          // the same output. A second smelting recipe for that output replaces
                          // this file.
                          String file = "smelting_" + outId.replace(":", "_").replace("/", "_") + ".js";
                          java.nio.file.Path outPath = dir.resolve(file);
                          java.nio.file.Files.writeString(outPath, sb.toString(), StandardCharsets.UTF_8);
                          player.m_213846_(Component.m_237113_("Wrote: " + outPath.toAbsolutePath() + " (run /reload)"));
                       } catch (Exception ex) {
                          player.m_213846_(Component.m_237113_("Write failed: " + ex.getClass().getSimpleName() + ": " + ex.getMessage()));
                          // The trace goes to standard error in addition to the chat message.
                          ex.printStackTrace();
                       }
                    };
                    // The slot reads and the write happen inside the submitted task, not in
                    // execute's own body.
                    Minecraft.m_91087_().execute(task);
                 }
     }
}
