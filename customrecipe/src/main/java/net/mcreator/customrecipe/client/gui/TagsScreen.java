/*
 * Lets the player browse tags from four registries, narrow them with a search box, select one and
 * send add, remove, remove-all, custom-tag or token actions tied to the x, y, z copied from the
 * menu. Every tag is kept as a "type|id" string: populateTagList fills the sorted allTags,
 * updateFilter derives filteredTags, and the renderer draws a 13-row window of filteredTags
 * starting at scrollOffset. Clicks, arrow and page keys, the wheel and scrollbar dragging all move
 * selectedTag or scrollOffset within that list. Resizing saves the text fields, selection and
 * scroll, rebuilds the widgets and then restores them.
 */
package net.mcreator.customrecipe.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import net.mcreator.customrecipe.CustomrecipeMod;
import net.mcreator.customrecipe.init.CustomrecipeModScreens;
import net.mcreator.customrecipe.network.TagsGUIButtonMessage;
import net.mcreator.customrecipe.world.inventory.TagsMenu;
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
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.lwjgl.glfw.GLFW;

/**
 * The ScreenAccessor interface supplies updateMenuState, which writes incoming text into
 * makenewtag.
 */
public class TagsScreen extends AbstractContainerScreen<TagsMenu> implements CustomrecipeModScreens.ScreenAccessor {
private final Level world;
private final int x, y, z;
private final Player entity;
/**
 * Set while updateMenuState writes into makenewtag, so the field's responder does not echo that
 * change back through sendMenuStateUpdate.
 */
private boolean menuStateUpdateActive = false;

private EditBox makenewtag;
private Button button_remove_all_tags;
private Button button_add_tag_to_item;
private Button button_remove_item_tag;
private Button button_make_new_tag_add_to_item;

// ── Tag browser (custom scrollable list) ─────────────────────────────────────
private EditBox searchBox;
private List<String> allTags = new ArrayList<>();
/**
 * filteredTags is the subset of allTags that matches the search, and it is the list that every row
 * index, scrollOffset and arrow-key step refers to.
 */
private List<String> filteredTags = new ArrayList<>();
/**
 * Holds a full "type|id" entry, or null; updateFilter clears it when the entry drops out of
 * filteredTags.
 */
private String selectedTag = null;
/**
 * Index in filteredTags of the first drawn row; the wheel, drag and page-down steps clamp it to at
 * most the list size minus 13.
 */
private int scrollOffset = 0;
private boolean scrollbarDragging = false;
/**
 * The drag start y and offset are captured once per press, and each drag event computes the new
 * offset from them rather than accumulating small steps.
 */
private int scrollbarDragStartY = 0;
private int scrollbarDragStartOffset = 0;

// ── Create Tag Token button ───────────────────────────────────────────────────
private Button button_create_tag_token;

// ── Layout constants ──────────────────────────────────────────────────────────
// Panel spans: x=(3..222), y=(3..186)

// Search bar — y=5, x=5, w=202, h=12
private static final int PANEL_X = 3, PANEL_Y = 3, PANEL_W = 220, PANEL_H = 184;
private static final int SEARCH_X = 5, SEARCH_Y = 5, SEARCH_W = 202, SEARCH_H = 12;
// Create Tag Token button
private static final int TOKEN_BTN_Y = 19, TOKEN_BTN_H = 18;
// List
private static final int LIST_X = 5, LIST_Y = 39;
/**
 * The list's right edge falls at 5 + 200 = 205 in panel coordinates, and the click and hover tests
 * use these same constants.
 */
private static final int LIST_W = 200;
private static final int LIST_BOTTOM = 185;
private static final int LIST_H = LIST_BOTTOM - LIST_Y; // 146
private static final int ENTRY_H = 11;
// Scrollbar
private static final int SCROLLBAR_X = 213; // right edge of list + 8px
private static final int SCROLLBAR_W = 8;
// Selected-tag indicator (right of list)
private static final int SEL_LABEL_X = 237;
private static final int SEL_LABEL_Y = 47;

private static final ResourceLocation texture = new ResourceLocation("customrecipe:textures/screens/tags.png");

// ── Entry string helpers  "type|id" ──────────────────────────────────────────
private static String typeOf(String entry) {
	// An entry without "|" counts as an item, so bare ids and null fall back to the item type.
	if (entry != null && entry.contains("|"))
		return entry.substring(0, entry.indexOf('|'));
	return "item";
}

/**
 * Returns the text after the first "|", the whole string when there is none, and "" for null; e.g.
 * "block|ns:path" gives "ns:path".
 */
private static String idOf(String entry) {
	if (entry != null && entry.contains("|"))
		return entry.substring(entry.indexOf('|') + 1);
	return entry != null ? entry : "";
}

/**
 * Short labels drawn before each row and in the selected label; unknown types show [?].
 */
private static String typeBadge(String type) {
	return switch (type) {
		case "item" -> "[I]";
		case "block" -> "[B]";
		case "fluid" -> "[F]";
		case "entity_type" -> "[E]";
		default -> "[?]";
	};
}

private static int typeColor(String type) {
	return switch (type) {
		case "item" -> 0x888888;  // grey
		case "block" -> 0x777777;  // darker grey
		case "fluid" -> 0x2266AA;  // blue
		case "entity_type" -> 0x226633;  // dark green
		default -> 0x885522;
	};
}

/**
 * Copies world, coordinates and player from the menu; x, y, z are later sent with every button
 * message, and f_97726_ and f_97727_ are set to the 400 by 200 size at which m_7286_ draws the
 * texture.
 */
public TagsScreen(TagsMenu container, Inventory inventory, Component text) {
	super(container, inventory, text);
	this.world = container.world;
	this.x = container.x;
	this.y = container.y;
	this.z = container.z;
	this.entity = container.entity;
	this.f_97726_ = 400;
	this.f_97727_ = 200;
}

@Override
public void updateMenuState(int elementType, String name, Object elementState) {
	menuStateUpdateActive = true;
	if (elementType == 0 && elementState instanceof String stringState) {
		if (name.equals("makenewtag"))
			makenewtag.m_94144_(stringState);
	}
	menuStateUpdateActive = false;
}

@Override
public void m_7856_() {
	super.m_7856_();

	// ── "Make new tag" field ──────────────────────────────────────────────────
	makenewtag = new EditBox(this.f_96547_, this.f_97735_ + 236, this.f_97736_ + 7, 151, 18,
			Component.m_237115_("gui.customrecipe.tags.makenewtag"));
	makenewtag.m_94199_(256);
	// Each edit is forwarded through sendMenuStateUpdate unless it came from updateMenuState.
	makenewtag.m_94151_(content -> {
		if (!menuStateUpdateActive)
			f_97732_.sendMenuStateUpdate(entity, 0, "makenewtag", content, false);
	});
	makenewtag.m_257771_(Component.m_237113_("namespace:new_tag_path"));
	this.m_7787_(this.makenewtag);

	// ── Search bar ────────────────────────────────────────────────────────────
	searchBox = new EditBox(this.f_96547_, this.f_97735_ + SEARCH_X, this.f_97736_ + SEARCH_Y,
			SEARCH_W, SEARCH_H, Component.m_237113_("Search tags..."));
	searchBox.m_94199_(128);
	searchBox.m_257771_(Component.m_237113_("[i]/[b]/[f]/[e] + name to filter"));
	// Refiltering on every keystroke resets scrollOffset to 0, so when the selection survives the
	// filter the view is moved back to it.
	searchBox.m_94151_(query -> {
		updateFilter(query);
		if (selectedTag != null && filteredTags.contains(selectedTag))
			scrollToSelected();
	});
	this.m_7787_(this.searchBox);

	// ── Create Tag Token button ───────────────────────────────────────────────
	button_create_tag_token = Button.m_253074_(Component.m_237113_("Create Tag Token"),
					e -> sendAction(4, selectedTag != null ? selectedTag : ""))
			.m_252987_(this.f_97735_ + SEARCH_X, this.f_97736_ + TOKEN_BTN_Y, SEARCH_W + 4, TOKEN_BTN_H)
			.m_253136_();
	// Action id 4 sends the selected entry, or "" when nothing is selected; sendAction splits the
	// entry into type and id.
	this.m_142416_(button_create_tag_token);

	// ── Custom-name tag button ────────────────────────────────────────────────
	button_make_new_tag_add_to_item = Button.m_253074_(
					Component.m_237115_("gui.customrecipe.tags.button_make_new_tag_add_to_item"),
					e -> sendAction(3, makenewtag.m_94155_().trim()))
			.m_252987_(this.f_97735_ + 235, this.f_97736_ + 24, 155, 20).m_253136_();
	// Action 3 sends the trimmed makenewtag text unchanged; sendAction pairs it with the selected
	// entry's type, or item when nothing is selected.
	this.m_142416_(button_make_new_tag_add_to_item);

	// ── Action buttons (right side) ───────────────────────────────────────────
	button_add_tag_to_item = Button.m_253074_(
					Component.m_237115_("gui.customrecipe.tags.button_add_tag_to_item"),
					e -> sendAction(0, selectedTag != null ? selectedTag : ""))
			.m_252987_(this.f_97735_ + 262, this.f_97736_ + 60, 103, 20).m_253136_();
	// Ids 0 and 1 send the selected entry for adding or removing, while id 2 below sends an empty
	// entry.
	this.m_142416_(button_add_tag_to_item);

	button_remove_item_tag = Button.m_253074_(
					Component.m_237115_("gui.customrecipe.tags.button_remove_item_tag"),
					e -> sendAction(1, selectedTag != null ? selectedTag : ""))
			.m_252987_(this.f_97735_ + 262, this.f_97736_ + 80, 103, 20).m_253136_();
	this.m_142416_(button_remove_item_tag);

	button_remove_all_tags = Button.m_253074_(
					Component.m_237115_("gui.customrecipe.tags.button_remove_all_tags"),
					e -> sendAction(2, ""))
			.m_252987_(this.f_97735_ + 262, this.f_97736_ + 99, 103, 20).m_253136_();
	this.m_142416_(button_remove_all_tags);

	populateTagList();
}

// ── Action helper ─────────────────────────────────────────────────────────────
private void sendAction(int buttonID, String entry) {
	// Turns a button id and entry into a tag id and type; e.g. id 0 with "fluid|ns:water" yields
	// type fluid and tag ns:water, id 2 sends item and "", and id 3 keeps the free-form text as
	// the tag.
	String type, tagId;
	if (buttonID == 0 || buttonID == 1 || buttonID == 4) {
		type = typeOf(entry);
		tagId = idOf(entry);
	} else if (buttonID == 2) {
		type = "item";
		tagId = "";
	} else {
		// Button 3: custom free-form tag name
		type = selectedTag != null ? typeOf(selectedTag) : "item";
		tagId = entry; // already a raw free-form string
	}
	// The same arguments go to the server in a TagsGUIButtonMessage and to handleButtonAction
	// called directly on this side.
	CustomrecipeMod.CHANNEL.sendToServer(new TagsGUIButtonMessage(buttonID, x, y, z, tagId, type));
	TagsGUIButtonMessage.handleButtonAction(entity, buttonID, x, y, z, tagId, type);
}

// ── Registry → "type|id" list ─────────────────────────────────────────────────
private void populateTagList() {
	// TreeSet drops duplicates and sorts, so entries are ordered by type prefix first (block,
	// entity_type, fluid, item) and then by id.
	TreeSet<String> tagSet = new TreeSet<>();

	// Each registry holder contributes its tags with that registry's prefix; a tag shared by many
	// holders appears only once.
	BuiltInRegistries.f_257033_.m_203611_()
			.forEach(h -> h.m_203616_().forEach(t -> tagSet.add("item|" + t.f_203868_())));
	BuiltInRegistries.f_256975_.m_203611_()
			.forEach(h -> h.m_203616_().forEach(t -> tagSet.add("block|" + t.f_203868_())));
	BuiltInRegistries.f_257020_.m_203611_()
			.forEach(h -> h.m_203616_().forEach(t -> tagSet.add("fluid|" + t.f_203868_())));
	BuiltInRegistries.f_256780_.m_203611_()
			.forEach(h -> h.m_203616_().forEach(t -> tagSet.add("entity_type|" + t.f_203868_())));

	allTags = new ArrayList<>(tagSet);
	// Reapplies the current search text so a rebuilt list stays filtered.
	updateFilter(searchBox != null ? searchBox.m_94155_() : "");
}

private void updateFilter(String query) {
	// The query is lowercased and trimmed, while ids are compared as stored.
	String q = query.toLowerCase(Locale.ROOT).trim();
	if (q.isEmpty()) {
		filteredTags = new ArrayList<>(allTags);
	} else {
		// Optional prefix filter: [i] [b] [f] [e]
		String typeFilter = null;
		String textFilter = q;
		// A leading [i], [b], [f] or [e] restricts the type and the rest becomes the substring to
		// match; e.g. "[b] log" keeps block entries whose id contains "log", and "[b]" alone keeps
		// every block entry.
		if (q.startsWith("[i]")) {
			typeFilter = "item";
			textFilter = q.substring(3).trim();
		} else if (q.startsWith("[b]")) {
			typeFilter = "block";
			textFilter = q.substring(3).trim();
		} else if (q.startsWith("[f]")) {
			typeFilter = "fluid";
			textFilter = q.substring(3).trim();
		} else if (q.startsWith("[e]")) {
			typeFilter = "entity_type";
			textFilter = q.substring(3).trim();
		}

		final String ft = typeFilter;
		final String fx = textFilter;
		filteredTags = allTags.stream().filter(e -> {
			if (ft != null && !typeOf(e).equals(ft))
				return false;
			// Matches against the id only, so typing a type word without brackets searches ids
			// rather than filtering by type.
			return fx.isEmpty() || idOf(e).contains(fx);
		}).collect(Collectors.toCollection(ArrayList::new));
	}
	// Any refilter jumps back to the top, and a selection not in the new filtered list is dropped.
	scrollOffset = 0;
	if (selectedTag != null && !filteredTags.contains(selectedTag))
		selectedTag = null;
}

// ── Current item's tags → set of "type|tagId" ────────────────────────────────
private Set<String> getItemCurrentTags() {
	if (this.f_96541_ == null || this.f_96541_.f_91074_ == null)
		return Set.of();
	AbstractContainerMenu menu = this.f_96541_.f_91074_.f_36096_;
	if (menu == null || menu.f_38839_.isEmpty())
		return Set.of();
	ItemStack stack = menu.m_38853_(0).m_7993_();
	if (stack.m_41619_())
		return Set.of();
	Set<String> result = new HashSet<>();
	BuiltInRegistries.f_257033_.m_263177_(stack.m_41720_()).m_203616_()
			.forEach(t -> result.add("item|" + t.f_203868_()));
	return result;
}

// ── Scroll helpers ────────────────────────────────────────────────────────────
private int visibleEntries() {
	return 13; // Fixed height: list area (146) / entry height (11) = 13 items
}

/**
 * Scrolls the least amount needed to bring the selection into the 13-row window; e.g. with
 * scrollOffset 0 and the selection at index 15, the offset becomes 15 - 13 + 1 = 3, making it the
 * last visible row.
 */
private void scrollToSelected() {
	if (selectedTag == null)
		return;
	int idx = filteredTags.indexOf(selectedTag);
	if (idx < 0)
		return;
	int vis = visibleEntries();
	if (idx < scrollOffset)
		scrollOffset = idx;
	if (idx >= scrollOffset + vis)
		scrollOffset = idx - vis + 1;
}

// ── Render ────────────────────────────────────────────────────────────────────
@Override
public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
	// Draws the base screen first, then the list, then the edit boxes over the list, and the
	// selection label afterwards.
	super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
	renderTagBrowser(guiGraphics, mouseX, mouseY);

	// Edit boxes are drawn on top of the tag list
	searchBox.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
	makenewtag.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

	renderSelectedTagIndicator(guiGraphics);
	this.m_280072_(guiGraphics, mouseX, mouseY);
}

@Override
protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
	// Draws the texture at the panel origin at 400 by 200 with blending on, then turns blending
	// off so later drawing is unaffected.
	RenderSystem.setShaderColor(1, 1, 1, 1);
	RenderSystem.enableBlend();
	RenderSystem.defaultBlendFunc();
	guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_,
			this.f_97726_, this.f_97727_);
	RenderSystem.disableBlend();
}

@Override
protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	guiGraphics.m_280056_(this.f_96547_, "Tag Browser", 5, 5, 0x886600, false);
}

// ── Tag list rendering ────────────────────────────────────────────────────────
private void renderTagBrowser(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	// Computes the item's tags once per frame and draws at most 13 rows starting at scrollOffset,
	// stopping early when the filtered list runs out.
	Set<String> itemTags = getItemCurrentTags();
	int vis = visibleEntries();
	int total = filteredTags.size();

	for (int i = 0; i < vis; i++) {
		int dataIdx = i + scrollOffset;
		if (dataIdx >= total)
			break;
		String entry = filteredTags.get(dataIdx);
		String type = typeOf(entry);
		String id = idOf(entry);
		boolean isSelected = entry.equals(selectedTag);
		boolean hasTag = itemTags.contains(entry);
		int entryTop = this.f_97736_ + LIST_Y + i * ENTRY_H;
		int entryLeft = this.f_97735_ + LIST_X;

		// Background highlight
		if (isSelected) {
			// A selected row gets the blue fill; otherwise a row whose tag the item already
			// carries gets the green fill, and any non-selected row under the mouse also gets a
			// light tint on top.
			guiGraphics.m_280509_(entryLeft, entryTop, entryLeft + LIST_W, entryTop + ENTRY_H,
					0xAA1155AA);
		} else if (hasTag) {
			guiGraphics.m_280509_(entryLeft, entryTop, entryLeft + LIST_W, entryTop + ENTRY_H,
					0x55113311);
		}
		if (!isSelected && mouseX >= entryLeft && mouseX <= entryLeft + LIST_W
				&& mouseY >= entryTop && mouseY <= entryTop + ENTRY_H) {
			guiGraphics.m_280509_(entryLeft, entryTop, entryLeft + LIST_W, entryTop + ENTRY_H,
					0x22FFFFFF);
		}

		// ── Type badge (colour-coded) + checkmark + "#id"
		int cx = entryLeft + 2;
		int cy = entryTop + 2;

		// Coloured type badge
		String badge = typeBadge(type);
		int badgeColor = isSelected ? 0xBBAA44 : typeColor(type);
		guiGraphics.m_280056_(f_96547_, badge, cx, cy, badgeColor, false);
		cx += f_96547_.m_92895_(badge) + 2;

		// Checkmark if currently on the item
		if (hasTag) {
			guiGraphics.m_280056_(f_96547_, "✔", cx, cy,
					isSelected ? 0x55AA55 : 0x337733, false);
		}
		// The checkmark's width is reserved even when it is not drawn, so ids line up in one
		// column.
		cx += f_96547_.m_92895_("✔") + 1;

		// Tag id  "#namespace:path" (truncated to fit)
		int tagColor = isSelected ? 0xCCCCCC : (hasTag ? 0x448844 : 0x666666);
		String display = "#" + id;

		// Remaining space available for the ID string
		int maxW = entryLeft + LIST_W - cx - 2;

		if (f_96547_.m_92895_(display) > maxW) {
			// Drops one character at a time until the text plus an ellipsis fits; it stops at one
			// character, so a very narrow space still shows "#…".
			while (display.length() > 1 && f_96547_.m_92895_(display + "…") > maxW) {
				display = display.substring(0, display.length() - 1);
			}
			display += "…";
		}
		guiGraphics.m_280056_(f_96547_, display, cx, cy, tagColor, false);
	}

	// ── Scrollbar ─────────────────────────────────────────────────────────────
	if (total > vis) {
		int trackLeft = this.f_97735_ + SCROLLBAR_X;
		int trackTop = this.f_97736_ + LIST_Y;
		guiGraphics.m_280509_(trackLeft, trackTop, trackLeft + SCROLLBAR_W, trackTop + LIST_H, 0x44000000);

		// Thumb height is proportional to the visible share but at least 12px, and its top moves
		// linearly with scrollOffset; e.g. 50 entries give max(12, 146*13/50) = 37px, and the
		// maximum offset 37 puts it 146 - 37 = 109px down, flush with the track bottom.
		int thumbH = Math.max(12, LIST_H * vis / total);
		int thumbTop = trackTop + (LIST_H - thumbH) * scrollOffset / Math.max(1, total - vis);
		guiGraphics.m_280509_(trackLeft + 1, thumbTop, trackLeft + SCROLLBAR_W - 1,
				thumbTop + thumbH, 0x777777);
	}

	// Shown whenever the filtered list is empty, including when no tags were loaded at all.
	if (filteredTags.isEmpty()) {
		guiGraphics.m_280056_(f_96547_, "No tags found",
				this.f_97735_ + LIST_X + 4, this.f_97736_ + LIST_Y + 4, 0x555555, false);
	}
}

// ── Selected tag label (right side of list) ────────────────────────────────
private void renderSelectedTagIndicator(GuiGraphics guiGraphics) {
	// Shows the selected entry's badge and id to the right of the list, with the id cut to 130px
	// by the same ellipsis loop as the rows.
	if (selectedTag != null) {
		String type = typeOf(selectedTag);
		String id = idOf(selectedTag);
		guiGraphics.m_280056_(this.f_96547_, "Selected " + typeBadge(type) + ":",
				this.f_97735_ + SEL_LABEL_X, this.f_97736_ + SEL_LABEL_Y,
				typeColor(type), false);
		String display = "#" + id;
		if (f_96547_.m_92895_(display) > 130) {
			while (display.length() > 1 && f_96547_.m_92895_(display + "…") > 130) {
				display = display.substring(0, display.length() - 1);
			}
			display += "…";
		}
		guiGraphics.m_280056_(this.f_96547_, display,
				this.f_97735_ + SEL_LABEL_X, this.f_97736_ + SEL_LABEL_Y + 10,
				0x2255AA, false);
	} else {
		guiGraphics.m_280056_(this.f_96547_, "No tag selected",
				this.f_97735_ + SEL_LABEL_X, this.f_97736_ + SEL_LABEL_Y, 0x555555, false);
	}
}

// ── Key handling ──────────────────────────────────────────────────────────────
@Override
public boolean m_7933_(int key, int scanCode, int modifiers) {
	// Escape is handled first and calls m_6915_ on the player, even when a text box has focus.
	if (key == GLFW.GLFW_KEY_ESCAPE) {
		this.f_96541_.f_91074_.m_6915_();
		return true;
	}
	// A focused text box receives every other key, so arrow and page keys only steer the list when
	// neither box is focused.
	if (makenewtag.m_93696_())
		return makenewtag.m_7933_(key, scanCode, modifiers);
	if (searchBox.m_93696_())
		return searchBox.m_7933_(key, scanCode, modifiers);

	// Arrow keys navigate the browser when search not focused
	int vis = visibleEntries();
	if (key == GLFW.GLFW_KEY_DOWN) {
		// Down with no selection picks the first row; at the last row the selection stays where it
		// is.
		if (selectedTag == null && !filteredTags.isEmpty()) {
			selectedTag = filteredTags.get(0);
		} else if (selectedTag != null) {
			int idx = filteredTags.indexOf(selectedTag);
			if (idx < filteredTags.size() - 1) {
				selectedTag = filteredTags.get(idx + 1);
			}
		}
		// The view follows the selection, wherever the wheel or the scrollbar left it.
		scrollToSelected();
		return true;
	}
	if (key == GLFW.GLFW_KEY_UP) {
		// Up with no selection changes nothing; at index 0 the selection stays.
		if (selectedTag != null) {
			int idx = filteredTags.indexOf(selectedTag);
			if (idx > 0) {
				selectedTag = filteredTags.get(idx - 1);
			}
		}
		scrollToSelected();
		return true;
	}
	if (key == GLFW.GLFW_KEY_PAGE_DOWN) {
		// Page keys move the view by 13 rows without changing the selection; e.g. 20 entries at
		// offset 0 go to min(13, 7) = 7.
		scrollOffset = Math.min(scrollOffset + vis, Math.max(0, filteredTags.size() - vis));
		return true;
	}
	if (key == GLFW.GLFW_KEY_PAGE_UP) {
		scrollOffset = Math.max(0, scrollOffset - vis);
		return true;
	}
	return super.m_7933_(key, scanCode, modifiers);
}

@Override
public boolean m_5534_(char codePoint, int modifiers) {
	// Typed characters go to whichever text box has focus, checked in the same order as key
	// presses.
	if (makenewtag.m_93696_())
		return makenewtag.m_5534_(codePoint, modifiers);
	if (searchBox.m_93696_())
		return searchBox.m_5534_(codePoint, modifiers);
	return super.m_5534_(codePoint, modifiers);
}

// ── Mouse handling ────────────────────────────────────────────────────────────
@Override
public boolean m_6375_(double mouseX, double mouseY, int button) {
	// A click inside the list area is always consumed and unfocuses both text boxes, even when it
	// hits no row.
	int listLeft = this.f_97735_ + LIST_X;
	int listTop = this.f_97736_ + LIST_Y;
	if (mouseX >= listLeft && mouseX <= listLeft + LIST_W
			&& mouseY >= listTop && mouseY <= listTop + LIST_H) {
		// Row index is the pixel offset divided by the 11px entry height plus the scroll offset.
		// For example, a click 25px below the list top with scrollOffset 4 selects entry 2 + 4 =
		// 6. A click below the last entry, or in the strip under the last drawn row, leaves the
		// selection unchanged.
		int idx = (int) ((mouseY - listTop) / ENTRY_H) + scrollOffset;
		if (idx >= 0 && idx < filteredTags.size() && idx < scrollOffset + visibleEntries())
			selectedTag = filteredTags.get(idx);
		searchBox.m_93692_(false);
		makenewtag.m_93692_(false);
		return true;
	}
	int trackLeft = this.f_97735_ + SCROLLBAR_X;
	int trackTop = this.f_97736_ + LIST_Y;
	if (mouseX >= trackLeft && mouseX <= trackLeft + SCROLLBAR_W
			&& mouseY >= trackTop && mouseY <= trackTop + LIST_H) {
		// A press on the track starts a drag only when the list overflows; otherwise it falls
		// through to the default handling.
		if (filteredTags.size() > visibleEntries()) {
			scrollbarDragging = true;
			scrollbarDragStartY = (int) mouseY;
			scrollbarDragStartOffset = scrollOffset;
			return true;
		}
	}
	return super.m_6375_(mouseX, mouseY, button);
}

@Override
public boolean m_7979_(double mouseX, double mouseY, int button, double dx, double dy) {
	// The offset follows the total mouse travel since the press; e.g. 73px of travel on the 146px
	// track with 40 entries adds 0.5 * 27 = 13.5, truncated, to the start offset, clamped to
	// 0..27.
	if (scrollbarDragging) {
		int total = filteredTags.size();
		int vis = visibleEntries();
		if (total > vis) {
			double ratio = (mouseY - scrollbarDragStartY) / LIST_H;
			scrollOffset = Math.max(0, Math.min(
					(int) (scrollbarDragStartOffset + ratio * (total - vis)), total - vis));
		}
		return true;
	}
	return super.m_7979_(mouseX, mouseY, button, dx, dy);
}

@Override
public boolean m_6348_(double mouseX, double mouseY, int button) {
	// Any release ends a drag, wherever the pointer is.
	scrollbarDragging = false;
	return super.m_6348_(mouseX, mouseY, button);
}

@Override
public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
	// Each wheel event moves exactly one row by the sign of scrollY, wherever the pointer is;
	// positive scrollY scrolls toward the top.
	int total = filteredTags.size();
	int vis = visibleEntries();
	if (total > vis) {
		scrollOffset = Math.max(0, Math.min(scrollOffset - (int) Math.signum(scrollY), total - vis));
		return true;
	}
	return super.m_6050_(mouseX, mouseY, scrollY);
}

// ── Resize persistence ────────────────────────────────────────────────────────
@Override
public void m_6574_(Minecraft mc, int width, int height) {
	// Captures field text, selection and scroll before the super call replaces the widgets with
	// new ones.
	String savedNew = makenewtag != null ? makenewtag.m_94155_() : "";
	String savedSearch = searchBox != null ? searchBox.m_94155_() : "";
	String savedSel = selectedTag;
	int savedScroll = scrollOffset;

	super.m_6574_(mc, width, height); // calls init() → creates fresh widgets

	makenewtag.m_94144_(savedNew);
	searchBox.m_94144_(savedSearch);
	selectedTag = savedSel;
	// Refiltering drops a selection that is not in the restored filter and zeroes scrollOffset, so
	// the saved offset is put back afterwards.
	updateFilter(savedSearch);
	scrollOffset = savedScroll;
}

}
