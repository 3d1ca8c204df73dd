/*
 * Writes a KubeJS tag script for the item in slot 0 of the open menu. The buttonID picks one of
 * four actions: add to a tag, remove from a tag, remove from every item tag, or add to a new tag.
 * The server-side "clear" command and the living-entity call run before the client gate. Only a
 * local player on a client level gets past it. The tag id and registry type are normalised outside
 * the lambda, checked, escaped for a single-quoted JS string, and then used both in the script
 * text and in the file name. Each result or refusal is sent to the player in chat.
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

public class TagsProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity,
			int buttonID, String tagId, String tagType) {
		if (entity == null) return;
		if (entity instanceof LivingEntity _entity) _entity.m_21219_();
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_,
							_level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
							.m_81324_(),
					"clear");
		if (!world.m_5776_() || !(world instanceof ClientLevel)) return;

		if (entity instanceof LocalPlayer _lp) {
			// A null tag id becomes empty, which the checks below reject for buttons 0, 1 and 3. A
			// null or blank type falls back to the "item" registry.
			final String _tagId = tagId == null ? "" : tagId.trim();
			final String _tagType = tagType == null || tagType.isBlank() ? "item" : tagType.trim();

			Minecraft.m_91087_().execute(() -> {
				try {
					AbstractContainerMenu _menu = _lp.f_36096_;
					// Only slot 0 is read, so a menu with a single slot is enough here.
					if (_menu == null || _menu.f_38839_ == null || _menu.f_38839_.isEmpty()) {
						_lp.m_213846_(Component.m_237113_("Tags GUI: menu not ready."));
						return;
					}
					ItemStack _itemStack = _menu.m_38853_(0).m_7993_();
					if (_itemStack.m_41619_()) {
						_lp.m_213846_(Component.m_237113_("Tags GUI: place an item in the item slot first."));
						return;
					}
					String _itemId = BuiltInRegistries.f_257033_.m_7981_(_itemStack.m_41720_()).toString();

					// Button 2 needs no tag. Button 3 also requires a colon, so "mytag" is refused
					// while "mytags:my_tag" passes.
					if (buttonID == 0 || buttonID == 1) {
						if (_tagId.isEmpty()) {
							_lp.m_213846_(Component.m_237113_("Tags GUI: select a tag from the browser first."));
							return;
						}
					}
					if (buttonID == 3) {
						if (_tagId.isEmpty()) {
							_lp.m_213846_(Component.m_237113_("Tags GUI: enter a new tag name in the input box first."));
							return;
						}
						if (!_tagId.contains(":")) {
							_lp.m_213846_(Component.m_237113_("Tags GUI: new tag must be in 'namespace:path' format (e.g. 'mytags:my_tag')."));
							return;
						}
					}

					StringBuilder _script = new StringBuilder();
					String _fileName;
					// The escaped forms go into the script text, while the file name below is
					// built from the raw trimmed values through sanitize.
					String _tagIdJs = escapeJs(_tagId);
					String _tagTypeJs = escapeJs(_tagType);

					switch (buttonID) {
						case 0 -> {
							// Add to tag
							_script.append("// [customrecipe] type=TagAdd | item=").append(_itemId)
									.append(" | tag=").append(_tagIdJs).append(" | registry=").append(_tagTypeJs).append("\n");
							_script.append("ServerEvents.tags('").append(_tagTypeJs).append("', event => {\n");
							_script.append("  event.add('").append(_tagIdJs).append("', '").append(_itemId).append("')\n");
							_script.append("})\n");
							// For type "item", tag "forge:ingots" and item "minecraft:iron_ingot"
							// this gives tags_add_item_forge_ingots_minecraft_iron_ingot.js.
							// Repeating the same action with the same inputs overwrites that file.
							_fileName = "tags_add_" + sanitize(_tagType) + "_" + sanitize(_tagId) + "_" + sanitize(_itemId) + ".js";
						}
						case 1 -> {
							// Remove from tag
							_script.append("// [customrecipe] type=TagRemove | item=").append(_itemId)
									.append(" | tag=").append(_tagIdJs).append(" | registry=").append(_tagTypeJs).append("\n");
							_script.append("ServerEvents.tags('").append(_tagTypeJs).append("', event => {\n");
							_script.append("  event.remove('").append(_tagIdJs).append("', '").append(_itemId).append("')\n");
							_script.append("})\n");
							_fileName = "tags_remove_" + sanitize(_tagType) + "_" + sanitize(_tagId) + "_" + sanitize(_itemId) + ".js";
						}
						// This case writes a fixed 'item' registry no matter which tagType was
						// passed, and its file name holds only the item id.
						case 2 -> {
							// Remove from ALL tags
							_script.append("// [customrecipe] type=TagRemoveAll | item=").append(_itemId).append("\n");
							_script.append("ServerEvents.tags('item', event => {\n");
							_script.append("  event.removeAllTagsFrom('").append(_itemId).append("')\n");
							_script.append("})\n");
							_fileName = "tags_removeall_" + sanitize(_itemId) + ".js";
						}
						case 3 -> {
							// Create new tag with item
							_script.append("// [customrecipe] type=TagNew | item=").append(_itemId)
									.append(" | tag=").append(_tagIdJs).append(" | registry=").append(_tagTypeJs).append("\n");
							// The script body matches case 0. Only the header type and the
							// tags_new_ file prefix differ, so the two actions can produce two
							// separate files for the same entry.
							_script.append("ServerEvents.tags('").append(_tagTypeJs).append("', event => {\n");
							_script.append("  event.add('").append(_tagIdJs).append("', '").append(_itemId).append("')\n");
							_script.append("})\n");
							_fileName = "tags_new_" + sanitize(_tagType) + "_" + sanitize(_tagId) + "_" + sanitize(_itemId) + ".js";
						}
						default -> {
							_lp.m_213846_(Component.m_237113_("Tags GUI: unknown action."));
							return;
						}
					}

					Path _gameDir = FMLPaths.GAMEDIR.get();
					Path _outDir = _gameDir.resolve(Path.of("kubejs", "server_scripts", "customrecipegui", "generated"));
					Files.createDirectories(_outDir);
					Path _file = _outDir.resolve(_fileName);
					Files.writeString(_file, _script.toString(), StandardCharsets.UTF_8);

					String[] _labels = {"Added to tag", "Removed from tag", "Removed from all tags", "New tag created"};
					// The label is indexed by buttonID, which has already passed the switch and is
					// therefore in 0..3.
					String _label = buttonID < _labels.length ? _labels[buttonID] : "Done";
					_lp.m_213846_(Component.m_237113_(_label + " [" + _tagType + "]: " + _file.toAbsolutePath() + " (run /reload)"));

				} catch (Exception e) {
					_lp.m_213846_(Component.m_237113_("Write failed: " + e.getClass().getSimpleName() + ": " + e.getMessage()));
					e.printStackTrace();
				}
			});
		}
	}

	/**
	 * Turns colons, slashes and spaces into underscores so an id becomes one file-name segment:
	 * "forge:ingots/iron" becomes forge_ingots_iron.
	 */
	private static String sanitize(String s) {
		return s.replace(":", "_").replace("/", "_").replace(" ", "_");
	}

	private static String escapeJs(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			if (c == '\\' || c == '\'' || c == '"') {
				b.append('\\').append(c);
			} else if (c < 0x20 || c == 0x7f || c == 0x2028 || c == 0x2029) {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		return b.toString();
	}
}
