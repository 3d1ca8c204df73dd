/*
 * Writes a KubeJS create emptying recipe from a three-slot screen in which slot 0 is the input,
 * slot 1 the item left behind, and slot 2 a token item whose NBT names the fluid and its amount.
 * The execute method runs its server-side command first. Only on the client with a local player
 * does it queue the task that checks the three slots and the token's tag, then builds a script
 * listing the fluid and then the item as results. Unlike the other recipe types, the file is named
 * after the input, not the output. The outcome is reported in chat.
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

/**
 * Emptying recipe GUI output.
 * Slots: 0=input, 1=out1 (emptied item), 2=out2 (fluid token)
 * Slot 2 must contain a "fluid token" item with NBT: {FluidId:"xxx", FluidAmount:yyy}
 */
public class EmplytingProcedure {

    /**
     * Takes no extra settings: the fluid amount comes from the token's NBT, not from a parameter.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        if (entity instanceof LivingEntity _entity)
            _entity.m_21219_();
        // On a ServerLevel this dispatches the command "clear" through a source placed at (x, y,
        // z) with permission level 4 and an empty name, before the client checks.
        if (world instanceof ServerLevel _level) {
            _level.m_7654_().m_129892_().m_230957_(
                    new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "",
                            Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
                    "clear");
        }
        // Only a ClientLevel with m_5776_ true continues, so the server-side call ends after the
        // command.
        if (!world.m_5776_() || !(world instanceof ClientLevel))
            return;
        if (entity instanceof LocalPlayer player) {
            // The menu is read inside the task handed to the Minecraft instance's execute, not at
            // call time.
            Minecraft.m_91087_().execute(() -> {
                try {
                    AbstractContainerMenu menu = player.f_36096_;
                    // Slots 0 to 2 are read, so a missing menu or one with fewer than three slots
                    // stops the write.
                    if (menu == null || menu.f_38839_ == null || menu.f_38839_.size() < 3) {
                        player.m_213846_(Component.m_237113_("Emptying GUI: menu not ready."));
                        return;
                    }
                    ItemStack inputStack = menu.m_38853_(0).m_7993_();
                    if (inputStack.m_41619_()) {
                        player.m_213846_(Component.m_237113_("Emptying GUI: no input."));
                        return;
                    }
                    ItemStack outItemStack = menu.m_38853_(1).m_7993_();
                    if (outItemStack.m_41619_()) {
                        player.m_213846_(Component.m_237113_("Emptying GUI: no output container."));
                        return;
                    }
                    // The messages count slots from 1, so index 2 here is called slot 3 in what
                    // the player sees.
                    ItemStack fluidTokenStack = menu.m_38853_(2).m_7993_();
                    if (fluidTokenStack.m_41619_()) {
                        player.m_213846_(Component.m_237113_("Emptying GUI: no output fluid (place a fluid token in slot 3)."));
                        return;
                    }

                    // Any non-empty stack passes the check above. This check requires a tag with a
                    // FluidId key, so an ordinary item in slot 2 is refused.
                    CompoundTag tag = fluidTokenStack.m_41783_();
                    if (tag == null || !tag.m_128441_("FluidId")) {
                        player.m_213846_(Component.m_237113_("Emptying GUI: slot 3 must contain a fluid token."));
                        return;
                    }

                    // Only FluidId is checked, and FluidAmount is read as an int and written into
                    // the script as it comes.
                    String fluidId = tag.m_128461_("FluidId");
                    int fluidAmount = tag.m_128451_("FluidAmount");
                    String inputId = RecipeHelper.ingredientOf(inputStack);

                    String outItemId = BuiltInRegistries.f_257033_.m_7981_(outItemStack.m_41720_()).toString();
                    int outCount = outItemStack.m_41613_();
                    String outItemExpr = outCount > 1
                            ? "Item.of('" + outItemId + "', " + outCount + ")"
                            : "'" + outItemId + "'";
                    // The header puts the item and the fluid together with a plus, for example "2x
                    // id+fluidId". The fluid amount is not included.
                    String metaOut = (outCount > 1 ? outCount + "x " : "") + outItemId + "+" + fluidId;

                    StringBuilder script = new StringBuilder();
                    script.append("// [customrecipe] type=Emptying | out=").append(metaOut)
                          .append(" | in=").append(inputId).append("\n");
                    script.append("ServerEvents.recipes(event => {\n");
                    script.append("  event.recipes.create.emptying([\n");
                    // The fluid result comes first in the array, as Fluid.of('fluidId', amount),
                    // followed by the item result. The input is passed after the array.
                    script.append("    Fluid.of('").append(fluidId).append("', ").append(fluidAmount).append("),\n");
                    script.append("    ").append(outItemExpr).append("\n");
                    script.append("  ], '").append(inputId).append("')\n");
                    script.append("})\n");

                    Path gameDir = FMLPaths.GAMEDIR.get();
                    Path outDir = gameDir.resolve(Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
                    Files.createDirectories(outDir);

                    // The file name comes from inputId, with colons and slashes turned into
                    // underscores. Two emptying recipes with the same input therefore share a
                    // file, and the later write replaces the earlier one.
                    String fileName = "emptying_" + inputId.replace(":", "_").replace("/", "_") + ".js";
                    Path file = outDir.resolve(fileName);
                    Files.writeString(file, script.toString(), StandardCharsets.UTF_8);

                    player.m_213846_(Component.m_237113_("Wrote: " + file.toAbsolutePath() + " [Emptying] (run /reload)"));
                } catch (Exception e) {
                    // An IOException or any other exception in the task is reported by class name
                    // and message, and its stack trace is printed.
                    player.m_213846_(Component.m_237113_("Write failed: " + e.getClass().getSimpleName() + ": " + e.getMessage()));
                    e.printStackTrace();
                }
            });
        }
    }
}
