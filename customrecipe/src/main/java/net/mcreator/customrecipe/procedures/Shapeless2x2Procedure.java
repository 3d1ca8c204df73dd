/*
 * Writes a KubeJS shapeless-recipe script built from the four input cells and one output slot of a
 * TwobytwoMenu. execute calls m_21219_ on a living entity and runs "clear" on a ServerLevel before
 * the client-side part. That part needs a LocalPlayer with a TwobytwoMenu open. It collects one
 * RecipeHelper.ingredientExpr string per filled cell, emits them as a list inside event.shapeless,
 * and saves the result under kubejs/server_scripts/customrecipegui/generated. Each stop or result
 * is sent to the player as a chat message.
 */
package net.mcreator.customrecipe.procedures;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.mcreator.customrecipe.world.inventory.TwobytwoMenu;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class Shapeless2x2Procedure {
   public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
      if (entity == null) return;
      if (entity instanceof LivingEntity pl) pl.m_21219_();
      if (world instanceof ServerLevel _level) {
         // A command source with permission level 4 and no entity runs "clear" at the given
         // position.
         _level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level,
           4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "clear");
      }
      if (world.m_5776_() && entity instanceof LocalPlayer player && player.f_36096_ instanceof TwobytwoMenu menu) {
         // 2x2 shapeless: indices 0..3 are inputs, 4 is output
         ItemStack[] s = new ItemStack[5];
         for (int i = 0; i < 5; i++) {
            Slot slot = menu.getSlots().get(i);
            // A null slot is read as ItemStack.f_41583_.
            s[i] = (slot == null ? ItemStack.f_41583_ : slot.m_7993_().m_41777_());
         }
         ItemStack output = s[4];
         if (output.m_41619_()) { player.m_213846_(Component.m_237113_("Output slot is empty.")); return; }

         // One entry per filled cell, duplicates kept. Two identical items therefore appear twice,
         // so the recipe needs both. The order is slot order 0 to 3.
         List<String> inputs = new ArrayList<>();
         for (int i = 0; i < 4; i++) {
            ItemStack st = s[i];
            if (!st.m_41619_()) inputs.add(RecipeHelper.ingredientExpr(st));
         }
         // A recipe with an output but no ingredients is refused.
         if (inputs.isEmpty()) { player.m_213846_(Component.m_237113_("No input items in the 2x2 grid.")); return; }

         String outId = net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(output.m_41720_()).toString();
         int outCnt = output.m_41613_();
         // For the metadata only, single quotes are stripped and duplicates dropped, keeping
         // first-seen order. Example: two entries 'p' and one 'q' become in=p,q.
         String meta = "// [customrecipe] type=Shapeless 2x2 | out=" + outId + (outCnt > 1 ? (" x" + outCnt) : "") + " | in=" + inputs.stream().map(x1 -> x1.replace("'", "")).distinct().collect(Collectors.joining(","));
         StringBuilder sb = new StringBuilder();
         sb.append(meta).append("\n")
           .append("ServerEvents.recipes(event => {\n")
           .append("  event.shapeless('").append(outCnt).append("x ").append(outId).append("', [\n");
         for (int i = 0; i < inputs.size(); i++) {
            // Each expression is written as returned by ingredientExpr, with a comma after all but
            // the last.
            sb.append("    ").append(inputs.get(i)).append(i < inputs.size() - 1 ? "," : "").append("\n");
         }
         sb.append("  ])\n").append("})\n");
         try {
            // The path is relative to the working directory.
            java.nio.file.Path dir = java.nio.file.Path.of("kubejs", "server_scripts", "customrecipegui", "generated");
            java.nio.file.Files.createDirectories(dir);
            // The file name shares the recipe_ prefix with shaped scripts, so a shapeless and a
            // shaped recipe for the same output end up in the same file, and the later write wins.
            String file = "recipe_" + outId.replace(":", "_").replace("/", "_") + ".js";
            java.nio.file.Path outPath = dir.resolve(file);
            java.nio.file.Files.writeString(outPath, sb.toString(), StandardCharsets.UTF_8);
            player.m_213846_(Component.m_237113_("Wrote KubeJS 2x2 shapeless script: " + outPath.toAbsolutePath() + " (run /reload)"));
         } catch (Exception ex) {
            // Failures are reported in chat, not rethrown.
            player.m_213846_(Component.m_237113_("Failed to write KubeJS script: " + ex.getClass().getSimpleName() + ": " + ex.getMessage()));
         }
      }
   }
}
