/*
 * Creates a tag token for a server player. It checks for a tag id, stores the trimmed id and type
 * in the stack's NBT, names the token with a type badge and short id, gives it to the player and
 * confirms in chat.
 */
package net.mcreator.customrecipe.procedures;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;

public class CreateTagTokenProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity,
							   String tagId, String tagType) {
		if (entity == null) return;

		if (entity instanceof ServerPlayer player) {
			// A null or blank id ends here with a chat notice and no token.
			if (tagId == null || tagId.isBlank()) {
				player.m_213846_(Component.m_237113_("Tag Token: no tag selected."));
				return;
			}

			ItemStack token = new ItemStack(Items.f_42656_);
			CompoundTag nbt = new CompoundTag();
			nbt.m_128359_("TagId",   tagId.trim());
			// A null or blank type is stored as "item"; otherwise the type is stored trimmed.
			nbt.m_128359_("TagType", (tagType == null || tagType.isBlank()) ? "item" : tagType.trim());
			token.m_41751_(nbt);

			// Build a human-readable display name
			String shortId = tagId.contains(":") ? tagId.substring(tagId.indexOf(':') + 1) : tagId;
			// The badge reads tagType as passed, with null treated as item. block, fluid and
			// entity_type get their own badges, and any other value, blank included, gets [I]. For
			// minecraft:logs with block the name is "[Tag] [B] #logs".
			String typeBadge = switch (tagType != null ? tagType : "item") {
				case "block"       -> "§8[B]";
				case "fluid"       -> "§b[F]";
				case "entity_type" -> "§a[E]";
				default            -> "§7[I]";
			};
			token.m_41714_(Component.m_237113_("§6[Tag] " + typeBadge + " §f#" + shortId));

			// When m_36356_ returns false the token goes to m_36176_ instead, so it is not lost.
			if (!player.m_36356_(token))
				player.m_36176_(token, false);

			player.m_213846_(Component.m_237113_("Tag token created: §f#" + tagId + " §7(" + tagType + ")"));
		}
	}
}
