/*
 * Builds a screen that lists every recipe the client knows, lets the user narrow the list by type,
 * namespace and search text, and writes a script file that removes the chosen recipe. loadRecipes
 * reads the recipe map, fills allEntries and rebuilds the two filter option lists, then
 * applyFilter derives filteredEntries, which drawing, scrolling, selection and saving all index
 * into. scrollOffset and selectedIndex are positions in filteredEntries, and applyFilter resets
 * both each time the list changes, so neither can point past the list. saveRemoval turns the
 * selected entry into script text under the game directory, and showStatus reports each outcome
 * for five seconds.
 */
package net.mcreator.customrecipe.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import net.mcreator.customrecipe.init.CustomrecipeModScreens;
import net.mcreator.customrecipe.world.inventory.RemovalGUIMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import org.lwjgl.glfw.GLFW;

public class RemovalGUIScreen extends AbstractContainerScreen<RemovalGUIMenu>
        implements CustomrecipeModScreens.ScreenAccessor {

    /**
     * Taken from the container in the constructor; entity is the player passed to
     * sendMenuStateUpdate when the search text changes.
     */
    private final Level world;
    private final int x, y, z;
    private final Player entity;
    /**
     * Set only while updateMenuState writes into the search box, so the box's responder skips
     * sending the same value back to the menu.
     */
    private boolean menuStateUpdateActive = false;
    private EditBox searchbox;
    private Button button_remove_by_id;
    private Button button_remove_by_output;
    private Button button_remove_all_by_type_and_output;
    private Button button_type_filter;
    private Button button_mod_filter;

    /**
     * One row of the list: the full recipe id, its type key or "unknown", the id's namespace, and
     * the result item id or "" when none is known.
     */
    private record RecipeEntry(String id, String typeName, String modId, String outputId) {}

    /**
     * allEntries holds every loaded recipe sorted by id; filteredEntries is the subset that passes
     * the current filters, in that same order.
     */
    private final List<RecipeEntry> allEntries    = new ArrayList<>();
    private List<RecipeEntry>       filteredEntries = new ArrayList<>();
    /**
     * scrollOffset is the filteredEntries index drawn in the top row; selectedIndex is a
     * filteredEntries index, or -1 when nothing is selected.
     */
    private int    scrollOffset      = 0;
    private int    selectedIndex     = -1;

    /**
     * Entry 0 of each list is the "All Types" or "All Mods" sentinel, so neither list is ever
     * empty and the cycle buttons' modulo never divides by zero.
     */
    private List<String> typeOptions  = new ArrayList<>();
    private List<String> modOptions   = new ArrayList<>();
    private int          typeFilterIdx = 0;
    private int          modFilterIdx  = 0;

    /**
     * statusExpiry is a System.currentTimeMillis value; statusMessage is drawn only while the
     * clock is below it.
     */
    private long   statusExpiry  = 0L;
    private String statusMessage = "";

    /**
     * Fourteen rows of 12 pixels give a list running from y 27 to 195, where the lower divider is
     * drawn; SCROLL_X puts the scroll buttons just right of the 376-wide list, which begins at x
     * 5.
     */
    private static final int LIST_X = 5, LIST_Y = 27, ENTRY_H = 12, VISIBLE = 14;
    private static final int LIST_W = 376, SCROLL_X = 382;

    public RemovalGUIScreen(RemovalGUIMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world   = container.world;
        this.x = container.x; this.y = container.y; this.z = container.z;
        this.entity  = container.entity;
        this.f_97726_ = 400;
        this.f_97727_ = 230;
    }

    @Override
    public void updateMenuState(int elementType, String name, Object elementState) {
        menuStateUpdateActive = true;
        // Only the "searchbox" element with a String state is applied; other kinds of update are
        // ignored.
        if (elementType == 0 && elementState instanceof String s && name.equals("searchbox")) {
            searchbox.m_94144_(s);
        }
        menuStateUpdateActive = false;
    }

    private static final ResourceLocation texture = new ResourceLocation("customrecipe", "textures/screens/removal_gui.png");

    @Override
    public void m_7856_() {
        super.m_7856_();
        // Runs before the buttons are built because their labels read typeOptions and modOptions,
        // and it resets both filter indexes to 0. On a rebuild the old search box is still
        // assigned, so the filter it applies already uses the previous search text.
        loadRecipes();

        String prevSearch = searchbox != null ? searchbox.m_94155_() : "";
        searchbox = new EditBox(this.f_96547_, this.f_97735_ + 272, this.f_97736_ + 4, 118, 18,
                Component.m_237115_("gui.customrecipe.removal_gui.searchbox"));
        searchbox.m_94199_(512);
        // The text is restored before the responder is attached, so restoring it neither
        // re-filters nor sends an update.
        searchbox.m_94144_(prevSearch);
        searchbox.m_257771_(Component.m_237113_("Search ID / output..."));
        searchbox.m_94151_(content -> {
            // Every edit re-filters at once, which also clears the selection and scroll position.
            if (!menuStateUpdateActive) this.f_97732_.sendMenuStateUpdate(this.entity, 0, "searchbox", content, false);
            applyFilter();
        });
        this.m_7787_(this.searchbox);

        // Type / mod filter cycles
        button_type_filter = Button.m_253074_(Component.m_237113_(typeOptions.get(typeFilterIdx)), e -> {
            // Wraps back to the sentinel after the last option, e.g. with three options index 2
            // becomes 0.
            typeFilterIdx = (typeFilterIdx + 1) % typeOptions.size();
            button_type_filter.m_93666_(Component.m_237113_(typeOptions.get(typeFilterIdx)));
            applyFilter();
        }).m_252987_(this.f_97735_ + 10, this.f_97736_ + 3, 82, 20).m_253136_();
        this.m_142416_(button_type_filter);

        button_mod_filter = Button.m_253074_(Component.m_237113_(modOptions.get(modFilterIdx)), e -> {
            modFilterIdx = (modFilterIdx + 1) % modOptions.size();
            button_mod_filter.m_93666_(Component.m_237113_(modOptions.get(modFilterIdx)));
            applyFilter();
        }).m_252987_(this.f_97735_ + 100, this.f_97736_ + 3, 77, 20).m_253136_();
        this.m_142416_(button_mod_filter);

        // Scroll buttons
        this.m_142416_(Button.m_253074_(Component.m_237113_("▲"), e -> {
            // Moves the view one row; the selection is left as it is.
            if (scrollOffset > 0) scrollOffset--;
        }).m_252987_(this.f_97735_ + SCROLL_X, this.f_97736_ + LIST_Y, 14, ENTRY_H).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("▼"), e -> {
            // Stops once the last entry is in the bottom row: with 20 entries the offset goes no
            // higher than 6, since 6 + 14 = 20.
            if (scrollOffset + VISIBLE < filteredEntries.size()) scrollOffset++;
        }).m_252987_(this.f_97735_ + SCROLL_X, this.f_97736_ + LIST_Y + (VISIBLE - 1) * ENTRY_H, 14, ENTRY_H).m_253136_());

        // Action buttons
        button_remove_all_by_type_and_output = Button.m_253074_(
                Component.m_237115_("gui.customrecipe.removal_gui.button_remove_all_by_type_and_output"),
                e -> saveRemoval("output_type"))
                .m_252987_(this.f_97735_ + 10, this.f_97736_ + 201, 176, 20).m_253136_();
        this.m_142416_(button_remove_all_by_type_and_output);

        button_remove_by_id = Button.m_253074_(
                Component.m_237115_("gui.customrecipe.removal_gui.button_remove_by_id"),
                e -> saveRemoval("id"))
                .m_252987_(this.f_97735_ + 190, this.f_97736_ + 201, 87, 20).m_253136_();
        this.m_142416_(button_remove_by_id);

        button_remove_by_output = Button.m_253074_(
                Component.m_237115_("gui.customrecipe.removal_gui.button_remove_by_output"),
                e -> saveRemoval("output"))
                .m_252987_(this.f_97735_ + 280, this.f_97736_ + 201, 108, 20).m_253136_();
        this.m_142416_(button_remove_by_output);
    }

    // -------------------------------------------------------------------------
    // Load recipes from the client RecipeManager via reflection
    // -------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private void loadRecipes() {
        // A reload replaces the entries instead of adding to them.
        allEntries.clear();
        try {
            Minecraft mc = Minecraft.m_91087_();
            RecipeManager rm = mc.f_91073_.m_7465_();

            // The recipe map is read through a reflected field rather than a public accessor.
            Field f = ObfuscationReflectionHelper.findField(
                    RecipeManager.class, "f_199900_");
            // Unchecked cast: the reflected field's value is assumed to map recipe ids to recipes.
            Map<ResourceLocation, Recipe<?>> byName =
                    (Map<ResourceLocation, Recipe<?>>) f.get(rm);

            for (var entry : byName.entrySet()) {
                ResourceLocation id  = entry.getKey();
                Recipe<?> recipe = entry.getValue();

                String typeName;
                try {
                    ResourceLocation typeKey = BuiltInRegistries.f_256990_
                            .m_7981_(recipe.m_6671_());
                    typeName = typeKey != null ? typeKey.toString() : "unknown";
                } catch (Exception ex) { typeName = "unknown"; }

                String outputId = "";
                try {
                    ItemStack result = recipe.m_8043_(mc.f_91073_.m_9598_());
                    // A null or m_41619_ result leaves outputId as "", which the output-based
                    // removals refuse.
                    if (result != null && !result.m_41619_())
                        outputId = BuiltInRegistries.f_257033_
                                .m_7981_(result.m_41720_()).toString();
                } catch (Exception ignored) {}

                allEntries.add(new RecipeEntry(id.toString(), typeName, id.m_135827_(), outputId));
            }
        } catch (Exception e) {
            // The sort and the option rebuild below still run, using whatever entries were added
            // before the failure.
            showStatus("Load error: " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }

        allEntries.sort(Comparator.comparing(RecipeEntry::id));

        // Rebuild type / mod option lists
        List<String> types = allEntries.stream()
                .map(RecipeEntry::typeName).distinct().sorted().collect(Collectors.toList());
        typeOptions = new ArrayList<>();
        typeOptions.add("All Types");
        typeOptions.addAll(types);
        typeFilterIdx = 0;

        List<String> mods = allEntries.stream()
                .map(RecipeEntry::modId).distinct().sorted().collect(Collectors.toList());
        modOptions = new ArrayList<>();
        modOptions.add("All Mods");
        modOptions.addAll(mods);
        modFilterIdx = 0;

        applyFilter();
    }

    private void applyFilter() {
        // Before the search box exists, which is the case on the first load, the search counts as
        // empty.
        String search      = searchbox != null ? searchbox.m_94155_().toLowerCase(Locale.ROOT).trim() : "";
        String typeFilter  = typeOptions.get(typeFilterIdx);
        String modFilter   = modOptions.get(modFilterIdx);

        filteredEntries = allEntries.stream()
                .filter(e -> {
                    // The type and mod filters compare exact strings, and the sentinel names turn
                    // them off.
                    if (!typeFilter.equals("All Types") && !e.typeName().equals(typeFilter)) return false;
                    if (!modFilter.equals("All Mods")   && !e.modId().equals(modFilter))     return false;
                    if (!search.isEmpty()) {
                        // Case-insensitive substring match on id, output or type but not the
                        // namespace, e.g. "iron" matches an output of "minecraft:iron_ingot".
                        return e.id().toLowerCase(Locale.ROOT).contains(search)
                            || e.outputId().toLowerCase(Locale.ROOT).contains(search)
                            || e.typeName().toLowerCase(Locale.ROOT).contains(search);
                    }
                    return true;
                })
                .collect(Collectors.toList());

        scrollOffset  = 0;
        selectedIndex = -1;
    }

    // -------------------------------------------------------------------------
    // Write removal script
    // -------------------------------------------------------------------------

    private void saveRemoval(String mode) {
        // selectedIndex is -1 after every filter change, so a removal always needs a fresh pick.
        if (selectedIndex < 0 || selectedIndex >= filteredEntries.size()) {
            showStatus("No recipe selected.");
            return;
        }
        RecipeEntry sel = filteredEntries.get(selectedIndex);
        try {
            StringBuilder script = new StringBuilder();
            String fileName;

            if (mode.equals("id")) {
                // The header's out= field falls back to the recipe id when no output item is
                // known.
                String displayOut = sel.outputId().isEmpty() ? sel.id() : sel.outputId();
                script.append("// [customrecipe] type=Remove | out=").append(displayOut)
                      .append(" | in=").append(sel.id()).append(" | heat=id\n");
                script.append("ServerEvents.recipes(event => {\n");
                script.append("  event.remove({ id: '").append(sel.id()).append("' })\n");
                script.append("})\n");
                // Colons and slashes become underscores, e.g. "minecraft:iron_ingot" gives
                // "remove_id_minecraft_iron_ingot.js"; the same selection always yields the same
                // name.
                fileName = "remove_id_" + sel.id().replace(":", "_").replace("/", "_") + ".js";

            } else if (mode.equals("output")) {
                if (sel.outputId().isEmpty()) { showStatus("This recipe has no known output item."); return; }
                script.append("// [customrecipe] type=Remove | out=").append(sel.outputId())
                      .append(" | heat=output\n");
                script.append("ServerEvents.recipes(event => {\n");
                script.append("  event.remove({ output: '").append(sel.outputId()).append("' })\n");
                script.append("})\n");
                fileName = "remove_output_" + sel.outputId().replace(":", "_").replace("/", "_") + ".js";

            } else { // output_type
                if (sel.outputId().isEmpty()) { showStatus("This recipe has no known output item."); return; }
                script.append("// [customrecipe] type=Remove | out=").append(sel.outputId())
                      .append(" | in=").append(sel.typeName())
                      .append(" | heat=output+type\n");
                script.append("ServerEvents.recipes(event => {\n");
                script.append("  event.remove({ output: '").append(sel.outputId())
                      .append("', type: '").append(sel.typeName()).append("' })\n");
                script.append("})\n");
                // The name joins the flattened output and type, e.g.
                // "remove_output_type_minecraft_iron_ingot_minecraft_smelting.js".
                fileName = "remove_output_type_" + sel.outputId().replace(":", "_").replace("/", "_")
                         + "_" + sel.typeName().replace(":", "_").replace("/", "_") + ".js";
            }

            Path gameDir = FMLPaths.GAMEDIR.get();
            Path outDir  = gameDir.resolve(
                    Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
            // Creates the whole folder chain if it is missing and does nothing when it already
            // exists.
            Files.createDirectories(outDir);
            // With no open options given, Files.writeString creates the file or truncates an
            // existing one, so saving the same selection again overwrites it.
            Files.writeString(outDir.resolve(fileName), script.toString(),
                    StandardCharsets.UTF_8);
            showStatus("Wrote: " + fileName + " (run /reload)");

        } catch (Exception e) {
            showStatus("Write failed: " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    private void showStatus(String msg) {
        statusMessage = msg;
        // Every call replaces the current message and restarts the five-second window.
        statusExpiry  = System.currentTimeMillis() + 5000;
    }

    // -------------------------------------------------------------------------
    // Rendering
    // -------------------------------------------------------------------------

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        // The search box is drawn separately here, after super.m_88315_.
        searchbox.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Draws the texture from its origin, scaled to f_97726_ by f_97727_, at the f_97735_,
        // f_97736_ offset; blending is enabled only for this call.
        guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        RenderSystem.disableBlend();
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Result counter top-right
        String counter = filteredEntries.isEmpty() ? "0 recipes"
                : (selectedIndex >= 0 ? (selectedIndex + 1) + " / " + filteredEntries.size()
                                      : filteredEntries.size() + " recipes");
        guiGraphics.m_280056_(this.f_96547_, counter,
                this.f_97726_ - this.f_96547_.m_92895_(counter) - 20, 3, 0x888888, false);

        // Divider above the list
        guiGraphics.m_280509_(LIST_X, LIST_Y - 2, this.f_97726_ - LIST_X - 18, LIST_Y - 1, 0xFF555555);

        for (int i = 0; i < VISIBLE; i++) {
            int idx = scrollOffset + i;
            // Stops early when fewer than fourteen entries remain below scrollOffset.
            if (idx >= filteredEntries.size()) break;
            RecipeEntry e   = filteredEntries.get(idx);
            boolean     sel = idx == selectedIndex;
            int         ey  = LIST_Y + i * ENTRY_H;

            // The highlight stops one pixel short of the next row.
            if (sel) guiGraphics.m_280509_(LIST_X, ey, LIST_X + LIST_W, ey + ENTRY_H - 1, 0x44FFFFFF);

            // Draw type tag, then recipe id/output
            String tag    = "[" + shortType(e.typeName()) + "] ";
            int    tagW   = this.f_96547_.m_92895_(tag);
            guiGraphics.m_280056_(this.f_96547_, tag, LIST_X + 1, ey + 2, sel ? 0x888888 : 0x555555, false);

            // Rows without a known output show only the id.
            String detail = e.outputId().isEmpty() ? e.id() : e.id() + "  →  " + e.outputId();
            int    maxW   = LIST_W - tagW - 4;
            // Too-long text is cut to maxW minus the width of "..." and then given "...", so the
            // result stays within maxW.
            if (this.f_96547_.m_92895_(detail) > maxW)
                detail = this.f_96547_.m_92834_(detail, maxW - this.f_96547_.m_92895_("...")) + "...";

            guiGraphics.m_280056_(this.f_96547_, detail, LIST_X + 1 + tagW, ey + 2, sel ? 0x111111 : 0x333333, false);
        }

        // Divider then status
        int botY = LIST_Y + VISIBLE * ENTRY_H;
        guiGraphics.m_280509_(LIST_X, botY, this.f_97726_ - LIST_X - 18, botY + 1, 0xFF555555);
        // Once statusExpiry passes, the message is no longer drawn, though it is kept until the
        // next showStatus.
        if (System.currentTimeMillis() < statusExpiry)
            guiGraphics.m_280056_(this.f_96547_, statusMessage, 55, 217, 0x222222, false);
    }

    /**
     * Drops the namespace: "minecraft:smelting" gives "smelting"; a name without a colon comes
     * back unchanged.
     */
    private static String shortType(String typeName) {
        int colon = typeName.lastIndexOf(':');
        return colon >= 0 ? typeName.substring(colon + 1) : typeName;
    }

    // -------------------------------------------------------------------------
    // Input
    // -------------------------------------------------------------------------

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        // Escape is consumed here and never reaches the search box or super.
        if (key == GLFW.GLFW_KEY_ESCAPE) { this.f_96541_.f_91074_.m_6915_(); return true; }
        // While the search box reports m_93696_, it gets every other key, so arrows edit text
        // instead of moving the selection.
        if (searchbox.m_93696_()) return searchbox.m_7933_(key, scanCode, modifiers);
        // Arrow key navigation when search is not focused
        if (key == GLFW.GLFW_KEY_UP && !filteredEntries.isEmpty()) {
            if (selectedIndex > 0) {
                selectedIndex--;
                // Scrolls up just far enough that the newly selected row becomes the top row.
                if (selectedIndex < scrollOffset) scrollOffset = selectedIndex;
            } else if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            return true;
        }
        if (key == GLFW.GLFW_KEY_DOWN && !filteredEntries.isEmpty()) {
            if (selectedIndex < filteredEntries.size() - 1) {
                selectedIndex++;
                // Scrolls so the selection becomes the bottom row: with offset 0, moving from 13
                // to 14 sets the offset to 1.
                if (selectedIndex >= scrollOffset + VISIBLE) scrollOffset = selectedIndex - VISIBLE + 1;
            } else if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            return true;
        }
        return super.m_7933_(key, scanCode, modifiers);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        // A negative scrollY moves the list down, within the same bounds as the arrow buttons; the
        // event is always reported as handled.
        if (scrollY < 0 && scrollOffset + VISIBLE < filteredEntries.size()) scrollOffset++;
        else if (scrollY > 0 && scrollOffset > 0) scrollOffset--;
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        double rx = mouseX - this.f_97735_;
        double ry = mouseY - this.f_97736_;
        // The hit box covers exactly the fourteen row slots; the scroll buttons at x 382 sit
        // outside it and never select.
        if (rx >= LIST_X && rx < LIST_X + LIST_W && ry >= LIST_Y && ry < LIST_Y + VISIBLE * ENTRY_H) {
            // E.g. ry 57 gives (57 - 27) / 12 = 2, the third visible row; a click below the last
            // entry leaves the selection unchanged.
            int idx = scrollOffset + (int)((ry - LIST_Y) / ENTRY_H);
            if (idx < filteredEntries.size()) selectedIndex = idx;
        }
        // Passed on in every case, so buttons and the search box still receive the click.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_6574_(Minecraft minecraft, int width, int height) {
        String prev = searchbox != null ? searchbox.m_94155_() : "";
        super.m_6574_(minecraft, width, height);
        // The text read before super.m_6574_ is written back after it returns.
        searchbox.m_94144_(prev);
    }
}
