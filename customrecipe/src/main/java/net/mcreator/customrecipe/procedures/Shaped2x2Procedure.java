/*
 * Turns the items placed in a 2x2 recipe menu into a KubeJS shaped-recipe script and saves it as a
 * .js file. The single static execute method first runs m_21219_ on a living entity and, on a
 * ServerLevel, dispatches the "clear" command. Then, only for a LocalPlayer whose open menu is a
 * TwobytwoMenu, it reads five slots, gives each distinct ingredient string a letter, and builds
 * the pattern rows and letter key. Every outcome, including a failed write, is reported to the
 * player in chat.
 */
package net.mcreator.customrecipe.procedures;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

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

public class Shaped2x2Procedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
           return;
        if (entity instanceof LivingEntity pl)
           pl.m_21219_();
        // Runs "clear" through m_129892_().m_230957_ using a command source placed at (x, y, z)
        // with permission level 4, an empty name and no entity.
        if (world instanceof ServerLevel _level) {
           _level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "clear");
        }
        if (world.m_5776_() && entity instanceof LocalPlayer player && player.f_36096_ instanceof TwobytwoMenu menu) {
           // A null slot becomes ItemStack.f_41583_, so the checks below never meet a null stack.
           ItemStack[] s = new ItemStack[5];
           for (int i = 0; i < 5; i++) {
              Slot slot = menu.getSlots().get(i);
              s[i] = (slot == null) ? ItemStack.f_41583_ : slot.m_7993_().m_41777_();
           }
           ItemStack output = s[4];
           // Without an output there is nothing to put in the recipe or the file name, so the
           // method stops after telling the player.
           if (output.m_41619_()) { player.m_213846_(Component.m_237113_("Output slot is empty.")); return; }
           String outId = net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(output.m_41720_()).toString();
           int outCnt = output.m_41613_();
           // key keeps insertion order, so letters are handed out, and later printed, in the order
           // ingredients first appear, reading left to right and top to bottom. With four cells,
           // the letters run from A to at most D.
           Map<String, Character> key = new LinkedHashMap<>();
           char c = 'A';
           String[] pattern = new String[2];
           for (int row = 0; row < 2; row++) {
              StringBuilder line = new StringBuilder();
              for (int col = 0; col < 2; col++) {
                 // Row-major index, e.g. row 1, col 0 is slot 2.
                 int idx = row * 2 + col;
                 ItemStack st = s[idx];
                 if (st.m_41619_()) {
                    // A space stands for an empty cell, so every row stays exactly two characters
                    // wide and the positions line up.
                    line.append(" ");
                 } else {
                    String ingredient = RecipeHelper.ingredientOf(st);
                    // Equal ingredient strings share one letter. Example: slots 0 and 2 give p,
                    // slot 3 gives q and slot 1 is empty, so key is {p=A, q=B} and the rows are "A
                    // " and "AB".
                    if (!key.containsKey(ingredient)) key.put(ingredient, c++);
                    line.append(key.get(ingredient));
                 }
              }
              pattern[row] = line.toString();
           }
           if (key.isEmpty()) {
              player.m_213846_(Component.m_237113_("No input items in the 2x2 grid."));
              return;
           }
           // The " xN" suffix is added only for counts above one, e.g. " x4".
           String meta = "// [customrecipe] type=Shaped 2x2 | out=" + outId + (outCnt > 1 ? (" x" + outCnt) : "") + " | in=" + String.join(",", key.keySet());
           StringBuilder sb = new StringBuilder();
           sb.append(meta).append("\n")
             .append("ServerEvents.recipes(event => {\n")
             .append("  event.shaped(\n")
             .append("    Item.of('").append(outId).append("', ").append(outCnt).append("),\n")
             .append("    [\n");
           for (int i = 0; i < pattern.length; i++) {
              sb.append("      '").append(pattern[i]).append("'")
                .append(i < pattern.length - 1 ? "," : "")
                .append("\n");
           }
           sb.append("    ],\n")
             .append("    {\n");
           // idx lets the last key line skip its comma. key holds at least one entry here because
           // of the empty check above.
           int idx = 0;
           for (Map.Entry<String, Character> e : key.entrySet()) {
              sb.append("      ").append(e.getValue()).append(": '").append(e.getKey()).append("'")
                .append(idx < key.size() - 1 ? "," : "")
                .append("\n");
              idx++;
           }
           sb.append("    }\n")
             .append("  )\n")
             .append("})\n");
           try {
              // The path is relative, so it resolves against the process working directory.
              java.nio.file.Path dir = java.nio.file.Path.of("kubejs", "server_scripts", "customrecipegui", "generated");
              java.nio.file.Files.createDirectories(dir);
              // Colons and slashes become underscores, e.g. minecraft:stone gives
              // recipe_minecraft_stone.js. writeString truncates an existing file by default, so
              // any later recipe_ script for the same output replaces this one.
              String file = "recipe_" + outId.replace(":", "_").replace("/", "_") + ".js";
              java.nio.file.Path outPath = dir.resolve(file);
              java.nio.file.Files.writeString(outPath, sb.toString(), StandardCharsets.UTF_8);
              player.m_213846_(Component.m_237113_("Wrote KubeJS 2x2 shaped script: " + outPath.toAbsolutePath() + " (run /reload)"));
           } catch (Exception ex) {
              player.m_213846_(Component.m_237113_("Failed to write KubeJS script: " + ex.getClass().getSimpleName() + ": " + ex.getMessage()));
           }
        }
    }
}
