/*
 * Creates a KubeJS create deploying recipe script from a three-slot screen: a base input, the item
 * applied to it, and the result. The execute method does its server-side command first. Then, on
 * the client with a local player, it queues a task that requires all three slots to be filled.
 * Both inputs go through RecipeHelper, while the output is written by its registry id and count.
 * The keepHeldItem flag decides whether .keepHeldItem() is added and whether the header notes it.
 * The script goes to a file named after the output, and the result is reported in chat.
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
 * Deploying recipe GUI output.
 * Slots: 0=input (base item), 1=held item (applied by deployer), 2=output
 * keepHeldItem == 1 keeps the held item
 */
public class DeployingProcedure {

    /**
     * Only keepHeldItem equal to 1 turns the option on. Values such as 0 or 2 leave the call out.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity,
                               int keepHeldItem) {
        if (entity == null)
            return;
        if (entity instanceof LivingEntity _entity)
            _entity.m_21219_();
        // On a ServerLevel this dispatches the command "clear" through a source placed at (x, y,
        // z) with permission level 4 and an empty name, before the client-only checks.
        if (world instanceof ServerLevel _level) {
            _level.m_7654_().m_129892_().m_230957_(
                    new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "",
                            Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
                    "clear");
        }
        // A server-side call, or any world that is not a ClientLevel with m_5776_ true, stops
        // here.
        if (!world.m_5776_() || !(world instanceof ClientLevel))
            return;
        if (entity instanceof LocalPlayer player) {
            // Reading the menu and writing the file happen later, inside a task given to the
            // Minecraft instance's execute.
            Minecraft.m_91087_().execute(() -> {
                try {
                    AbstractContainerMenu menu = player.f_36096_;
                    // Slots 0, 1 and 2 are all read, so fewer than three slots ends with a message
                    // and no file.
                    if (menu == null || menu.f_38839_ == null || menu.f_38839_.size() < 3) {
                        player.m_213846_(Component.m_237113_("Deploying GUI: menu not ready."));
                        return;
                    }
                    ItemStack inputStack = menu.m_38853_(0).m_7993_();
                    if (inputStack.m_41619_()) {
                        player.m_213846_(Component.m_237113_("Deploying GUI: no base input item."));
                        return;
                    }
                    // The applied item is mandatory: without it no recipe is written, even if
                    // input and output are filled.
                    ItemStack heldStack = menu.m_38853_(1).m_7993_();
                    if (heldStack.m_41619_()) {
                        player.m_213846_(Component.m_237113_("Deploying GUI: no applied item (held by deployer)."));
                        return;
                    }
                    ItemStack outputStack = menu.m_38853_(2).m_7993_();
                    if (outputStack.m_41619_()) {
                        player.m_213846_(Component.m_237113_("Deploying GUI: no output item."));
                        return;
                    }

                    String inputId = RecipeHelper.ingredientOf(inputStack);
                    // The held item goes through RecipeHelper like the base input, so both are
                    // written in the same form.
                    String heldId = RecipeHelper.ingredientOf(heldStack);
                    String outputId = BuiltInRegistries.f_257033_.m_7981_(outputStack.m_41720_()).toString();
                    int outCount = outputStack.m_41613_();
                    String outExpr = outCount > 1
                            ? "Item.of('" + outputId + "', " + outCount + ")"
                            : "'" + outputId + "'";
                    String metaOut = (outCount > 1 ? outCount + "x " : "") + outputId;
                    boolean keepHeld = (keepHeldItem == 1);

                    StringBuilder script = new StringBuilder();
                    // The header joins the two inputs with a plus, for example "in=base+held", and
                    // appends " | keepHeld=true" only when the flag is on.
                    script.append("// [customrecipe] type=Deploying | out=").append(metaOut)
                          .append(" | in=").append(inputId).append("+").append(heldId);
                    if (keepHeld) script.append(" | keepHeld=true");
                    script.append("\n");

                    script.append("ServerEvents.recipes(event => {\n");
                    script.append("  event.recipes.create.deploying(\n");
                    // The output is wrapped in a one-element array. The inputs form a two-element
                    // list in fixed order: base item first, applied item second.
                    script.append("    [").append(outExpr).append("],\n");
                    script.append("    ['").append(inputId).append("', '").append(heldId).append("']\n");
                    script.append("  )");
                    // The closing parenthesis is written without a newline so that .keepHeldItem()
                    // can attach to the same call. The newline comes on the next append either
                    // way.
                    if (keepHeld) script.append(".keepHeldItem()");
                    script.append("\n})\n");

                    Path gameDir = FMLPaths.GAMEDIR.get();
                    Path outDir = gameDir.resolve(Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
                    Files.createDirectories(outDir);

                    // The file is named after the output id with colons and slashes replaced by
                    // underscores. A second deploying recipe for the same output overwrites it.
                    String fileName = "deploying_" + outputId.replace(":", "_").replace("/", "_") + ".js";
                    Path file = outDir.resolve(fileName);
                    Files.writeString(file, script.toString(), StandardCharsets.UTF_8);

                    player.m_213846_(Component.m_237113_("Wrote: " + file.toAbsolutePath() + " [Deploying] (run /reload)"));
                } catch (Exception e) {
                    // Any exception from the task, such as a failed directory creation or write,
                    // is shown by class name and message, and its stack trace is printed.
                    player.m_213846_(Component.m_237113_("Write failed: " + e.getClass().getSimpleName() + ": " + e.getMessage()));
                    e.printStackTrace();
                }
            });
        }
    }
}
