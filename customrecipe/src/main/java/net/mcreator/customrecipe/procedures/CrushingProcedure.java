/*
 * Turns the items placed in a five-slot crushing screen into a KubeJS server script and saves it
 * under the game directory. The execute method first does its server-side steps. Only on the
 * client, with a local player, does it queue a task that reads slot 0 as the input and slots 1 to
 * 4 as outputs, each paired with one of the four chance arguments. The task builds one output
 * expression per filled output slot, wraps them in a create crushing recipe under a one-line
 * metadata header, and writes the text to a file named after the first output. Each way the task
 * can end is reported to the player in chat.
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

/**
 * Crushing recipe GUI output.
 * Slots: 0=input, 1=out1, 2=out2, 3=out3, 4=out4
 * Chances are percentage values (100=guaranteed)
 */
public class CrushingProcedure {

    /**
     * chance1 to chance4 belong to output slots 1 to 4 in that order and are percentages.
     * processingTime is copied into the header and the script as given, with no range check.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity,
                               int chance1, int chance2, int chance3, int chance4, int processingTime) {
        if (entity == null)
            return;
        if (entity instanceof LivingEntity _entity)
            _entity.m_21219_();
        // On a server level this dispatches the command "clear" through a source placed at (x, y,
        // z) with permission level 4 and an empty name. It comes before the client checks, so it
        // runs whenever the world is a ServerLevel.
        if (world instanceof ServerLevel _level) {
            _level.m_7654_().m_129892_().m_230957_(
                    new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "",
                            Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
                    "clear");
        }
        // Everything after this needs a ClientLevel for which m_5776_ returns true, so a
        // server-side call ends here, after the command above.
        if (!world.m_5776_() || !(world instanceof ClientLevel))
            return;
        if (entity instanceof LocalPlayer player) {
            // The chances go into an array so the loop can pick the chance for output slot i as
            // chances[i - 1]. The values are captured when the task is queued.
            final int[] chances = {chance1, chance2, chance3, chance4};
            // The menu is read and the file is written inside this task, which is handed to the
            // Minecraft instance's execute, not run in the calling code.
            Minecraft.m_91087_().execute(() -> {
                try {
                    AbstractContainerMenu menu = player.f_36096_;
                    // Slots 0 to 4 are read below, so a missing menu, or one with fewer than five
                    // slots, ends here with a message and no file.
                    if (menu == null || menu.f_38839_ == null || menu.f_38839_.size() < 5) {
                        player.m_213846_(Component.m_237113_("Crushing GUI: menu not ready."));
                        return;
                    }
                    ItemStack inputStack = menu.m_38853_(0).m_7993_();
                    if (inputStack.m_41619_()) {
                        player.m_213846_(Component.m_237113_("Crushing GUI: no input."));
                        return;
                    }
                    // Whatever text RecipeHelper returns is placed between single quotes in the
                    // recipe and used unquoted in the header.
                    String inputId = RecipeHelper.ingredientOf(inputStack);

                    List<String> outputExprs = new ArrayList<>();
                    List<String> metaParts = new ArrayList<>();
                    String firstOutId = null;

                    // Empty output slots are skipped, so gaps are allowed. Filling only slots 1
                    // and 3 yields two outputs, using chance1 and chance3.
                    for (int i = 1; i <= 4; i++) {
                        ItemStack stack = menu.m_38853_(i).m_7993_();
                        if (stack.m_41619_())
                            continue;
                        String outId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString();
                        int count = stack.m_41613_();
                        int chance = chances[i - 1];
                        String expr;
                        // A chance of 100 or more writes a plain output: 'minecraft:gravel' for
                        // one item, or Item.of('minecraft:gravel', 2) for two.
                        if (chance >= 100) {
                            expr = count > 1
                                    ? "Item.of('" + outId + "', " + count + ")"
                                    : "'" + outId + "'";
                        } else {
                            // Locale.US keeps the decimal point a dot whatever the JVM locale, so
                            // the number stays valid script. For example, chance 25 with count 3
                            // gives Item.of('id', 3).withChance(0.25).
                            String chanceFormatted = String.format(Locale.US, "%.2f", chance / 100.0);
                            expr = count > 1
                                    ? "Item.of('" + outId + "', " + count + ").withChance(" + chanceFormatted + ")"
                                    : "Item.of('" + outId + "').withChance(" + chanceFormatted + ")";
                        }
                        outputExprs.add(expr);
                        // Each header entry gets a count prefix only above 1 and a percent suffix
                        // only below 100. Three items at 25 percent give "3x id@25%".
                        String meta = (count > 1 ? count + "x " : "") + outId + (chance < 100 ? "@" + chance + "%" : "");
                        metaParts.add(meta);
                        // The first filled output slot names the file. It is set whenever
                        // outputExprs is non-empty, so the file name below never sees null.
                        if (firstOutId == null)
                            firstOutId = outId;
                    }

                    if (outputExprs.isEmpty()) {
                        player.m_213846_(Component.m_237113_("Crushing GUI: no outputs."));
                        return;
                    }

                    // Entries are joined with semicolons, for example "minecraft:gravel;2x
                    // minecraft:flint@10%".
                    String metaOut = String.join(";", metaParts);

                    StringBuilder script = new StringBuilder();
                    script.append("// [customrecipe] type=Crushing | out=").append(metaOut)
                          .append(" | in=").append(inputId).append(" | time=").append(processingTime).append("\n");
                    script.append("ServerEvents.recipes(event => {\n");
                    script.append("  event.recipes.create.crushing(\n");
                    script.append("    [\n");
                    // A comma goes after every expression except the last, so the array literal
                    // has no trailing comma.
                    for (int i = 0; i < outputExprs.size(); i++) {
                        script.append("      ").append(outputExprs.get(i));
                        if (i < outputExprs.size() - 1) script.append(",");
                        script.append("\n");
                    }
                    script.append("    ],\n");
                    script.append("    '").append(inputId).append("'\n");
                    script.append("  ).processingTime(").append(processingTime).append(")\n");
                    script.append("})\n");

                    Path gameDir = FMLPaths.GAMEDIR.get();
                    // Files go to kubejs/server_scripts/customrecipegui/generated under the game
                    // directory. createDirectories makes any missing folders and does nothing if
                    // they already exist.
                    Path outDir = gameDir.resolve(Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
                    Files.createDirectories(outDir);

                    // Colons and slashes become underscores, so minecraft:gravel gives
                    // crushing_minecraft_gravel.js. A later recipe with the same first output
                    // replaces this file, because writeString truncates an existing one.
                    String fileName = "crushing_" + firstOutId.replace(":", "_").replace("/", "_") + ".js";
                    Path file = outDir.resolve(fileName);
                    Files.writeString(file, script.toString(), StandardCharsets.UTF_8);

                    player.m_213846_(Component.m_237113_("Wrote: " + file.toAbsolutePath() + " (run /reload)"));
                } catch (Exception e) {
                    // Any exception in the task, such as an IOException from the directory or
                    // write step, is shown in chat by class name and message, and its stack trace
                    // is printed.
                    player.m_213846_(Component.m_237113_("Write failed: " + e.getClass().getSimpleName() + ": " + e.getMessage()));
                    e.printStackTrace();
                }
            });
        }
    }
}
