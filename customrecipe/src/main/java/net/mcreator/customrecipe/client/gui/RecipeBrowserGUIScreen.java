/*
 * Lists the .js recipe scripts in kubejs/server_scripts/customrecipegui/generated under the game
 * directory as a scrollable, selectable list, and lets the player delete them. loadRecipes fills
 * entries from that directory, and parseEntry summarises each file from a metadata first line or,
 * failing that, from its name. loadRecipes runs in m_7856_, on Refresh and after each delete.
 * scrollOffset and selectedIndex index into entries and are shared by the buttons, keys, wheel and
 * clicks. The drawing code reads them, along with a status message that expires four seconds after
 * showStatus.
 */
package net.mcreator.customrecipe.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.mcreator.customrecipe.init.CustomrecipeModScreens;
import net.mcreator.customrecipe.world.inventory.RecipeBrowserGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.FMLPaths;

import org.lwjgl.glfw.GLFW;

public class RecipeBrowserGUIScreen extends AbstractContainerScreen<RecipeBrowserGUIMenu>
        implements CustomrecipeModScreens.ScreenAccessor {
    private final Level world;
    private final int x, y, z;
    private final Player entity;
    private boolean menuStateUpdateActive = false;

    /**
     * List layout in pixels. Buttons add f_97735_ and f_97736_ to these offsets. The click area
     * ends at x 376 (5 + 371), so it never overlaps the scroll buttons at x 382.
     */
    private static final int LIST_X = 5, LIST_Y = 15;
    private static final int ENTRY_H = 12;
    private static final int VISIBLE = 10; // shown entries at once
    private static final int LIST_W = 371;
    private static final int SCROLL_X = 382;

    /**
     * in and heat are empty when unknown. type and out fall back to "?" only when a metadata line
     * lacks them.
     */
    private record RecipeEntry(String filename, String type, String out, String in, String heat) {
    }

    private final List<RecipeEntry> entries = new ArrayList<>();
    /**
     * scrollOffset is the index of the first visible entry. selectedIndex is -1 when nothing is
     * selected.
     */
    private int scrollOffset = 0;
    private int selectedIndex = -1;
    /**
     * Holds a System.currentTimeMillis deadline. Starting at 0 means no message is drawn until
     * showStatus runs.
     */
    private long statusExpiry = 0;
    private String statusMessage = "";
    private Button btnScrollUp, btnScrollDown;
    private Button btnDelete, btnRefresh;

    public RecipeBrowserGUIScreen(RecipeBrowserGUIMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        // These 400 by 166 values are the size used to draw the texture and to right-align the
        // counter and separators.
        this.f_97726_ = 400;
        this.f_97727_ = 166;
    }

    @Override
    public void updateMenuState(int elementType, String name, Object elementState) {
        menuStateUpdateActive = true;
        menuStateUpdateActive = false;
    }

    private static final ResourceLocation texture = new ResourceLocation("customrecipe",
            "textures/screens/recipe_browser_gui.png");

    @Override
    public void m_7856_() {
        super.m_7856_();
        // Entries are loaded before the buttons are built. Each load resets selection and
        // scrolling.
        loadRecipes();

        btnScrollUp = Button.m_253074_(Component.m_237113_("^"), e -> {
            if (scrollOffset > 0)
                scrollOffset--;
        }).m_252987_(f_97735_ + SCROLL_X, f_97736_ + LIST_Y, 14, ENTRY_H)
                .m_253136_();
        m_142416_(btnScrollUp);

        btnScrollDown = Button.m_253074_(Component.m_237113_("v"), e -> {
            // Scrolling down stops once the last entry sits on the bottom row: with 12 entries,
            // scrollOffset stops at 2.
            if (scrollOffset + VISIBLE < entries.size())
                scrollOffset++;
        }).m_252987_(f_97735_ + SCROLL_X, f_97736_ + LIST_Y + (VISIBLE - 1) * ENTRY_H, 14, ENTRY_H)
                .m_253136_();
        m_142416_(btnScrollDown);

        btnDelete = Button.m_253074_(Component.m_237113_("Delete"), e -> deleteSelected())
                .m_252987_(f_97735_ + LIST_X, f_97736_ + LIST_Y + VISIBLE * ENTRY_H + 5, 70, 14).m_253136_();
        m_142416_(btnDelete);

        btnRefresh = Button.m_253074_(Component.m_237113_("Refresh"), e -> {
            loadRecipes();
            showStatus("Refreshed.");
        }).m_252987_(f_97735_ + LIST_X + 75, f_97736_ + LIST_Y + VISIBLE * ENTRY_H + 5, 60, 14).m_253136_();
        m_142416_(btnRefresh);
    }

    private void loadRecipes() {
        entries.clear();
        selectedIndex = -1;
        // Resetting selection and scroll keeps both indexes within the new list, which may be
        // shorter than the old one.
        scrollOffset = 0;
        try {
            Path gameDir = FMLPaths.GAMEDIR.get();
            Path dir = gameDir.resolve("kubejs/server_scripts/customrecipegui/generated");
            // A missing directory just leaves the list empty, with no status message.
            if (!Files.exists(dir))
                return;
            try (Stream<Path> files = Files.list(dir)) {
                // Files are ordered by plain, case-sensitive String comparison of their names.
                // Entries added before a listing failure stay in the list.
                files.filter(p -> p.getFileName().toString().endsWith(".js"))
                        .sorted(Comparator.comparing(p -> p.getFileName().toString()))
                        .forEach(p -> entries.add(parseEntry(p)));
            }
        } catch (Exception e) {
            showStatus("Load error: " + e.getMessage());
        }
    }

    private RecipeEntry parseEntry(Path file) {
        String filename = file.getFileName().toString();
        // Try metadata line 1: // [customrecipe] type=... | out=... | in=... | heat=...
        try {
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
            if (!lines.isEmpty()) {
                String first = lines.get(0).trim();
                if (first.startsWith("// [customrecipe]")) {
                    String meta = first.substring("// [customrecipe]".length()).trim();
                    Map<String, String> parts = new LinkedHashMap<>();
                    // Pairs split on "|", and each pair splits only at its first "=", so values
                    // may contain "=". A part without "=" is skipped, and a repeated key keeps its
                    // last value.
                    for (String part : meta.split("\\|")) {
                        String[] kv = part.trim().split("=", 2);
                        if (kv.length == 2)
                            parts.put(kv[0].trim(), kv[1].trim());
                    }
                    // For example, "// [customrecipe] type=Mixing | out=a:b" gives type Mixing,
                    // out a:b, and empty in and heat.
                    return new RecipeEntry(filename,
                            parts.getOrDefault("type", "?"),
                            parts.getOrDefault("out", "?"),
                            parts.getOrDefault("in", ""),
                            parts.getOrDefault("heat", ""));
                }
            }
        } catch (Exception ignored) {
        }

        // Fallback: parse from filename: smelting_natrometal_saturated_essence.js
        String base = filename.replace(".js", "");
        String type = "Recipe";
        String raw;
        if (base.startsWith("smelting_")) {
            type = "Smelting";
            raw = base.substring("smelting_".length());
        } else if (base.startsWith("mixing_")) {
            type = "Mixing";
            raw = base.substring("mixing_".length());
        } else if (base.startsWith("recipe_")) {
            raw = base.substring("recipe_".length());
        } else {
            raw = base;
        }
        // Only the first underscore becomes a colon. For example, "mixing_foo_bar_baz.js" gives
        // type Mixing and out "foo:bar_baz", and a name with no underscore is used as is.
        int us = raw.indexOf('_');
        String out = us < 0 ? raw : raw.substring(0, us) + ":" + raw.substring(us + 1);
        return new RecipeEntry(filename, type, out, "", "");
    }

    private void deleteSelected() {
        if (selectedIndex < 0 || selectedIndex >= entries.size()) {
            showStatus("No recipe selected.");
            return;
        }
        RecipeEntry entry = entries.get(selectedIndex);
        try {
            Path gameDir = FMLPaths.GAMEDIR.get();
            // The same directory loadRecipes reads, so the entry's filename locates its file.
            Path file = gameDir.resolve("kubejs/server_scripts/customrecipegui/generated/" + entry.filename());
            Files.delete(file);
            // The status is set before reloading, so a load error reported by loadRecipes replaces
            // it.
            showStatus("Deleted: " + entry.filename());
            // loadRecipes clears selectedIndex, so the old index is kept to reselect the row that
            // moves into its place.
            int prev = selectedIndex;
            loadRecipes();
            if (!entries.isEmpty()) {
                // Deleting the last of 12 entries leaves 11. Selection becomes min(11, 10) = 10,
                // and since 10 >= 0 + 10, scrollOffset becomes 1 to keep it visible.
                selectedIndex = Math.min(prev, entries.size() - 1);
                if (selectedIndex < scrollOffset)
                    scrollOffset = selectedIndex;
                if (selectedIndex >= scrollOffset + VISIBLE)
                    scrollOffset = selectedIndex - VISIBLE + 1;
            }
        } catch (Exception e) {
            showStatus("Delete failed: " + e.getMessage());
        }
    }

    private void showStatus(String msg) {
        statusMessage = msg;
        statusExpiry = System.currentTimeMillis() + 4000;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0,
                this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        RenderSystem.disableBlend();
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280056_(f_96547_, "Recipe Browser", 5, 3, 0xFFFFFF, false);
        // For example, "0 recipes" when empty, "3 / 10" with the third of ten selected, and "10
        // recipes" with nothing selected.
        String counter = entries.isEmpty() ? "0 recipes"
                : selectedIndex >= 0 ? (selectedIndex + 1) + " / " + entries.size() : entries.size() + " recipes";
        int counterW = f_96547_.m_92895_(counter);
        // Right-aligned 20 pixels short of the 400-pixel width.
        guiGraphics.m_280056_(f_96547_, counter, this.f_97726_ - counterW - 20, 3, 0xAAAAAA, false);

        int textX = LIST_X + 1;

        // Separator line above the list
        guiGraphics.m_280509_(LIST_X, LIST_Y - 2, this.f_97726_ - LIST_X - 18, LIST_Y - 1, 0xFF555555);

        // Entries
        for (int i = 0; i < VISIBLE; i++) {
            int idx = scrollOffset + i;
            if (idx >= entries.size())
                break;
            RecipeEntry e = entries.get(idx);
            boolean selected = (idx == selectedIndex);
            // Rows start at y 15 and step by 12. The highlight stops one pixel short of the next
            // row, leaving a gap.
            int ey = LIST_Y + i * ENTRY_H;

            if (selected)
                guiGraphics.m_280509_(LIST_X, ey, LIST_X + LIST_W, ey + ENTRY_H - 1, 0x44FFFFFF);

            // Type badge
            String typeTag = "[" + e.type() + (e.heat().isEmpty() ? "" : "/" + e.heat()) + "] ";
            guiGraphics.m_280056_(f_96547_, typeTag, textX, ey + 2, selected ? 0xCCCCCC : 0x888888, false);
            int typeTagW = f_96547_.m_92895_(typeTag);

            // Output → inputs
            String restFull = e.out() + (e.in().isEmpty() ? "" : " <- " + e.in());
            // The badge width is subtracted, so long output and input text cannot run past the
            // list's right edge.
            int restMaxW = LIST_W - typeTagW - 4;
            String rest;
            if (f_96547_.m_92895_(restFull) <= restMaxW) {
                rest = restFull;
            } else {
                String ellipsis = "...";
                // The ellipsis width is held back before m_92834_ is applied, so the shortened
                // text plus "..." still fits restMaxW.
                int avail = restMaxW - f_96547_.m_92895_(ellipsis);
                rest = f_96547_.m_92834_(restFull, avail) + ellipsis;
            }
            guiGraphics.m_280056_(f_96547_, rest, textX + typeTagW, ey + 2, selected ? 0x000000 : 0x333333, false);
        }

        // This works out to y 139, with the separator drawn at 137 and 138.
        int statusY = LIST_Y + VISIBLE * ENTRY_H + 4;
        guiGraphics.m_280509_(LIST_X, statusY - 2, this.f_97726_ - LIST_X - 18, statusY - 1, 0xFF555555);

        if (System.currentTimeMillis() < statusExpiry) {
            // Drawn at x 145, just right of the Refresh button, which ends at x 140.
            guiGraphics.m_280056_(f_96547_, statusMessage, LIST_X + 140, statusY + 9, 0x000000, false);
        }
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        // Escape is consumed here and never reaches super.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            this.f_96541_.f_91074_.m_6915_();
            return true;
        }
        if (key == GLFW.GLFW_KEY_UP) {
            // With nothing selected, the first Up or Down press selects row 0. The key is consumed
            // even when the list is empty. Either key then scrolls just enough to show the
            // selection, wherever the wheel or the arrow buttons left the list.
            if (!entries.isEmpty()) {
                if (selectedIndex > 0) {
                    selectedIndex--;
                } else if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                // Scrolls only as far as needed. With scrollOffset 0 and selection 12, min(0, 12)
                // = 0 and max(0, 3) = 3, so rows 3 to 12 show.
                scrollOffset = Math.max(Math.min(scrollOffset, selectedIndex), selectedIndex - VISIBLE + 1);
            }
            return true;
        }
        if (key == GLFW.GLFW_KEY_DOWN) {
            if (!entries.isEmpty()) {
                // Up stops at row 0 and Down stops at the last row; neither wraps around.
                if (selectedIndex < entries.size() - 1) {
                    selectedIndex++;
                } else if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                scrollOffset = Math.max(Math.min(scrollOffset, selectedIndex), selectedIndex - VISIBLE + 1);
            }
            return true;
        }
        // The Delete key behaves like the Delete button, including the "No recipe selected."
        // message.
        if (key == GLFW.GLFW_KEY_DELETE) {
            deleteSelected();
            return true;
        }
        return super.m_7933_(key, scanCode, modifiers);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        // A negative scrollY moves the list down, with the same limits as the arrow buttons. The
        // event is always reported as handled, even at either limit.
        if (scrollY < 0) {
            if (scrollOffset + VISIBLE < entries.size())
                scrollOffset++;
        } else if (scrollY > 0) {
            if (scrollOffset > 0)
                scrollOffset--;
        }
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        double relX = mouseX - f_97735_;
        double relY = mouseY - f_97736_;
        if (relX >= LIST_X && relX < LIST_X + LIST_W && relY >= LIST_Y && relY < LIST_Y + VISIBLE * ENTRY_H) {
            // A click at relative y 40 gives (40 - 15) / 12 = 2, the third visible row.
            int row = (int) ((relY - LIST_Y) / ENTRY_H);
            int idx = scrollOffset + row;
            // Clicking below the last entry leaves the current selection unchanged.
            if (idx < entries.size())
                selectedIndex = idx;
        }
        // The click is always passed on, so the buttons still receive it after a row is selected.
        return super.m_6375_(mouseX, mouseY, button);
    }
}
