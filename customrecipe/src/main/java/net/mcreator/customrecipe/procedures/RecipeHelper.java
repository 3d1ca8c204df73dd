package net.mcreator.customrecipe.procedures;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/** Shared helpers for generating Create KubeJS recipe scripts from the GUI. */
public final class RecipeHelper {
	private RecipeHelper() {}

	/** Ingredient id WITHOUT quotes: tag "#..." keeps the hash, otherwise plain item id. */
	public static String ingredientOf(ItemStack stack) {
		// A null or empty stack yields "", which callers then quote as ''.
		if (stack == null || stack.m_41619_())
			return "";
		CompoundTag cd = stack.m_41783_();
		if (cd != null && cd.m_128441_("TagId")) {
			// Only tag ids are escaped; item ids go out as the registry string.
			String t = escapeJs(cd.m_128461_("TagId"));
			// The "#" is added only when missing: "forge:gems/diamond" and "#forge:gems/diamond"
			// both give "#forge:gems/diamond".
			return t.startsWith("#") ? t : ("#" + t);
		}
		return BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString();
	}

	private static String escapeJs(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (ch == '\\')
				b.append("\\\\");
			else if (ch == '\'')
				b.append("\\'");
			else if (ch < 0x20 || ch == 0x2028 || ch == 0x2029)
				b.append(String.format("\\u%04x", (int) ch));
			else
				b.append(ch);
		}
		return b.toString();
	}

	/** Quoted ingredient: {@code 'minecraft:stick'} or {@code '#forge:gems/diamond'}. */
	public static String ingredientExpr(ItemStack stack) {
		return "'" + ingredientOf(stack) + "'";
	}

	/** Output expression: {@code 'id'} or {@code Item.of('id', count)} for >1. */
	public static String outputExpr(ItemStack stack) {
		// An empty stack yields the empty literal ''.
		if (stack == null || stack.m_41619_())
			return "''";
		String id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString();
		return stack.m_41613_() > 1 ? ("Item.of('" + id + "', " + stack.m_41613_() + ")") : ("'" + id + "'");
	}
}
