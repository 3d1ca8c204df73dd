/*
 * Produces a KubeJS shapeless recipe from the nine grid cells and the output cell of a
 * ThreebythreeMenu, then writes it to a .js file under
 * kubejs/server_scripts/customrecipegui/generated. In this procedure, execute runs the "clear"
 * command on a ServerLevel before calling m_21219_ on a living entity. Generation needs a
 * LocalPlayer whose open menu is a ThreebythreeMenu. Filled cells are turned, in slot order, into
 * RecipeHelper.ingredientExpr strings with duplicates kept. These are listed inside
 * event.shapeless with the output count and id.
 */
package net.mcreator.customrecipe.procedures;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.mcreator.customrecipe.world.inventory.ThreebythreeMenu;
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

public class ShapelessProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
       if (entity == null)
          return;
       if (world instanceof ServerLevel _level) 
             {
                // The command source is built with permission level 4, an empty name and a null
                // entity at (x, y, z).
                _level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "clear");
                }

          if (entity instanceof LivingEntity pl)
                pl.m_21219_();

          if (world.m_5776_() && entity instanceof LocalPlayer player && player.f_36096_ instanceof ThreebythreeMenu menu) {
                // Slots 0 to 8 are the grid and slot 9 is the output. Null slots become
                // ItemStack.f_41583_.
                ItemStack[] s = new ItemStack[10];
                for (int i = 0; i < 10; i++) {
                Slot slot = menu.getSlots().get(i);
                s[i] = (slot == null ? ItemStack.f_41583_ : slot.m_7993_().m_41777_());
                }
                ItemStack output = s[9];
                // An empty output ends the method with a chat message, before any input is
                // examined.
                if (output.m_41619_()) { player.m_213846_(Component.m_237113_("Output slot is empty.")); return; }
               // Repeated ingredients are kept: three cells holding the same item give three
               // entries, and the recipe therefore needs three of that item.
               List<String> inputs = new ArrayList<>();
               for (int i = 0; i < 9; i++) {
                  ItemStack st = s[i];
                  if (!st.m_41619_()) {
                     inputs.add(RecipeHelper.ingredientExpr(st));
                  }
               }
               // Only reached with a non-empty output, so this message means the grid alone is
               // empty.
               if (inputs.isEmpty()) {
                  player.m_213846_(Component.m_237113_("No input items in the 3x3 grid."));
                  return;
               }
               String outId = net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(output.m_41720_()).toString();
               int outCnt = output.m_41613_();
               // The metadata drops single quotes and repeats. Example: entries 'p', 'p', 'q' give
               // in=p,q, while the list below still holds all three.
               String meta = "// [customrecipe] type=Shapeless 3x3 | out=" + outId + (outCnt > 1 ? (" x" + outCnt) : "") + " | in=" + inputs.stream().map(x1 -> x1.replace("'", "")).distinct().collect(Collectors.joining(","));
               StringBuilder sb = new StringBuilder();
               sb.append(meta).append("\n")
                 .append("ServerEvents.recipes(event => {\n")
                 .append("  event.shapeless('").append(outCnt).append("x ").append(outId).append("', [\n");
               for (int i = 0; i < inputs.size(); i++) {
                  // Commas go between entries only, so the last line has none.
                  sb.append("    ").append(inputs.get(i)).append(i < inputs.size() - 1 ? "," : "").append("\n");
               }
               sb.append("  ])\n").append("})\n");
               try {
                  // The directory is relative, so its location follows the working directory.
                  java.nio.file.Path dir = java.nio.file.Path.of("kubejs", "server_scripts", "customrecipegui", "generated");
                  java.nio.file.Files.createDirectories(dir);
                  // Example: an output id of mod:a/b becomes recipe_mod_a_b.js. Because the prefix
                  // matches the shaped procedures, a later shaped script for the same output
                  // overwrites this file.
                  String file = "recipe_" + outId.replace(":", "_").replace("/", "_") + ".js";
                  java.nio.file.Path outPath = dir.resolve(file);
                  java.nio.file.Files.writeString(outPath, sb.toString(), StandardCharsets.UTF_8);
                  player.m_213846_(Component.m_237113_("Wrote KubeJS script (client): " + outPath.toAbsolutePath() + " (run /reload)"));
               } catch (Exception ex) {
                  // The exception's class name and message are reported to the player. Nothing is
                  // rethrown.
                  player.m_213846_(Component.m_237113_("Failed to write KubeJS script: " + ex.getClass().getSimpleName() + ": " + ex.getMessage()));
               }
          }
    }
}
