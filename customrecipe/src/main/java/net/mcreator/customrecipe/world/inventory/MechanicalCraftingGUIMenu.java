/*
 * Builds a container menu that shows 82 slots from one item handler next to the player's 36
 * inventory slots. The constructor reads an optional position and trailing bytes from extraData to
 * choose that handler: the handler of a held item, of an entity, or a wrapper around a block's
 * container, falling back to a private 82-slot handler when no binding succeeds. The binding then
 * decides how m_6875_ judges whether the menu is still valid, and whether m_6877_ hands the
 * contents back to the player on close. m_7648_ moves a clicked slot's stack between the handler
 * slots and the player's slots through the two-pass merge in m_38903_. getSlots and getMenuState
 * expose the handler slot map and a capped state map through CustomrecipeModMenus.MenuAccessor.
 */
package net.mcreator.customrecipe.world.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.customrecipe.init.CustomrecipeModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

/**
 * Menu indices are fixed by the order in which the constructor adds slots: 0 to 81 are handler
 * slots, 82 to 108 the main player inventory, and 109 to 117 the hotbar. m_7648_ hard-codes the
 * boundaries 82 and 109, so inserting or reordering slots means updating those numbers too.
 */
public class MechanicalCraftingGUIMenu extends AbstractContainerMenu implements CustomrecipeModMenus.MenuAccessor {

	/**
	 * Once 84 keys are present, a put of a new key is dropped and returns null, the same result as
	 * a successful put of a new key. Puts to keys already present still overwrite.
	 */
	public final Map<String, Object> menuState = new HashMap<>() {
		@Override
		public Object put(String key, Object value) {
			if (!containsKey(key) && size() >= 84)
				return null;
			return super.put(key, value);
		}
	};

	/**
	 * Taken from the opening player through m_9236_. It is used to look up the bound entity or
	 * block entity and to build access.
	 */
	public final Level world;
	/**
	 * The player whose inventory was passed to the constructor. Only the held-item binding reads
	 * it after construction, through boundItemMatcher, to recheck the player's hands.
	 */
	public final Player entity;
	/**
	 * These stay 0 when the menu is built without extraData.
	 */
	public int x, y, z;
	/**
	 * Replaced only when a position is read from extraData. Otherwise m_6875_ has only this
	 * default to check a bound block against.
	 */
	private ContainerLevelAccess access = ContainerLevelAccess.f_39287_;
	/**
	 * Every handler slot wraps this reference as it stands when the slot is created. Any binding
	 * must therefore replace it before the slot-building code runs, and a later reassignment would
	 * not reach slots already built. While bound is false it is still the private 82-slot
	 * ItemStackHandler, which m_6877_ relies on.
	 */
	private IItemHandler internal;
	/**
	 * Holds only the 82 handler slots, keyed by handler index. The player inventory slots are
	 * added to the menu but not to this map.
	 */
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	/**
	 * Set only when one of the three binding branches finds a handler. While false, m_6877_
	 * empties the handler into the player on close, and m_6875_ always returns true.
	 */
	private boolean bound = false;
	/**
	 * Each of these three fields is set by one binding branch. m_6875_ checks them in the order
	 * item matcher, block entity, entity, and the first non-null one decides.
	 */
	private Supplier<Boolean> boundItemMatcher = null;
	private Entity boundEntity = null;
	private BlockEntity boundBlockEntity = null;

	/**
	 * extraData holds a BlockPos, then optionally more bytes. The count left after the position
	 * picks the binding. Exactly 1 byte binds to a held item. More than 1 binds to an entity. None
	 * binds to the block entity at pos.
	 */
	public MechanicalCraftingGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// The menu type comes from the mod's registered menu holder, so that registration must
		// exist before any menu of this class is built.
		super(CustomrecipeModMenus.MECHANICAL_CRAFTING_GUI.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		// This private handler is used whenever no binding succeeds. Its 82 slots match handler
		// indices 0 to 81 used by the slots below.
		this.internal = new ItemStackHandler(82);
		// pos stays null when extraData is null, which skips every binding branch and keeps the
		// private handler.
		BlockPos pos = null;
		if (extraData != null) {
			// The position must be read first, because each later branch is chosen by the number
			// of bytes still readable after it.
			pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
			// Pairs the level with pos. m_6875_ passes it to m_38889_ for the block-entity
			// binding.
			access = ContainerLevelAccess.m_39289_(world, pos);
		}
		// pos is non-null exactly when extraData was non-null, so extraData can be read safely
		// inside this block.
		if (pos != null) {
			// A hand byte of 0 selects m_21205_, and any other value selects m_21206_.
			if (extraData.readableBytes() == 1) { // bound to item
				byte hand = extraData.readByte();
				ItemStack itemstack = hand == 0 ? this.entity.m_21205_() : this.entity.m_21206_();
				// The comparison is by identity: the menu stays valid only while the exact
				// ItemStack instance seen at open is still in that same hand. An equal copy does
				// not match.
				this.boundItemMatcher = () -> itemstack == (hand == 0 ? this.entity.m_21205_() : this.entity.m_21206_());
				// orElse(null) turns an absent capability into null so that the check below can
				// fall back to the private handler.
				IItemHandler cap = itemstack.getCapability(ForgeCapabilities.ITEM_HANDLER)
						.orElse(null);
				// If the item has no handler, bound stays false, so boundItemMatcher is set but
				// never consulted and the private handler is used.
				if (cap != null) {
					this.internal = cap;
					this.bound = true;
				}
			} else if (extraData.readableBytes() > 1) {
				// The single byte before the entity lookup value is skipped, so this branch needs
				// at least 2 bytes after the position.
				extraData.readByte(); // drop padding
				boundEntity = world.m_6815_(extraData.m_130242_());
				// An unresolved lookup leaves bound false and the private handler in place.
				if (boundEntity != null)
					boundEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(capability -> {
						this.internal = capability;
						this.bound = true;
					});
			} else { // might be bound to block
				boundBlockEntity = this.world.m_7702_(pos);
				// Only BaseContainerBlockEntity binds. Any other block entity, or none, still sets
				// boundBlockEntity but leaves bound false.
				if (boundBlockEntity instanceof BaseContainerBlockEntity baseContainerBlockEntity) {
					// InvWrapper presents the container as an IItemHandler, with wrapper index i
					// mapping to container slot i. This is why the grid below reads the
					// container's own slots directly.
					this.internal = new InvWrapper(baseContainerBlockEntity);
					this.bound = true;
				}
			}
		}
		// The 82 handler slots must be added before the player inventory. That way menu indices 0
		// to 81 equal handler indices, which m_7648_ and m_6877_ rely on. They form a 9 by 9 grid
		// at x = 11 + 18 * column and y = 25 + 18 * row. For example, slot 40 is column 4, row 4:
		// (83, 97). Every slot, including 81, indexes into internal, so a bound handler is
		// expected to have at least 82 slots.
		this.customSlots.put(0, this.m_38897_(new SlotItemHandler(internal, 0, 11, 25) {
			// These private fields belong to each anonymous slot. The on-screen position comes
			// from the constructor arguments, while x and y copy the menu's block coordinates as
			// they were when the slot was created, which are 0 without extraData.
			private final int slot = 0;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(1, this.m_38897_(new SlotItemHandler(internal, 1, 29, 25) {
			private final int slot = 1;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(2, this.m_38897_(new SlotItemHandler(internal, 2, 47, 25) {
			private final int slot = 2;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(3, this.m_38897_(new SlotItemHandler(internal, 3, 65, 25) {
			private final int slot = 3;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(4, this.m_38897_(new SlotItemHandler(internal, 4, 83, 25) {
			private final int slot = 4;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(5, this.m_38897_(new SlotItemHandler(internal, 5, 101, 25) {
			private final int slot = 5;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(6, this.m_38897_(new SlotItemHandler(internal, 6, 119, 25) {
			private final int slot = 6;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(7, this.m_38897_(new SlotItemHandler(internal, 7, 137, 25) {
			private final int slot = 7;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(8, this.m_38897_(new SlotItemHandler(internal, 8, 155, 25) {
			private final int slot = 8;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(9, this.m_38897_(new SlotItemHandler(internal, 9, 11, 43) {
			private final int slot = 9;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(10, this.m_38897_(new SlotItemHandler(internal, 10, 29, 43) {
			private final int slot = 10;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(11, this.m_38897_(new SlotItemHandler(internal, 11, 47, 43) {
			private final int slot = 11;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(12, this.m_38897_(new SlotItemHandler(internal, 12, 65, 43) {
			private final int slot = 12;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(13, this.m_38897_(new SlotItemHandler(internal, 13, 83, 43) {
			private final int slot = 13;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(14, this.m_38897_(new SlotItemHandler(internal, 14, 101, 43) {
			private final int slot = 14;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(15, this.m_38897_(new SlotItemHandler(internal, 15, 119, 43) {
			private final int slot = 15;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(16, this.m_38897_(new SlotItemHandler(internal, 16, 137, 43) {
			private final int slot = 16;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(17, this.m_38897_(new SlotItemHandler(internal, 17, 155, 43) {
			private final int slot = 17;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(18, this.m_38897_(new SlotItemHandler(internal, 18, 11, 61) {
			private final int slot = 18;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(19, this.m_38897_(new SlotItemHandler(internal, 19, 29, 61) {
			private final int slot = 19;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(20, this.m_38897_(new SlotItemHandler(internal, 20, 47, 61) {
			private final int slot = 20;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(21, this.m_38897_(new SlotItemHandler(internal, 21, 65, 61) {
			private final int slot = 21;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(22, this.m_38897_(new SlotItemHandler(internal, 22, 83, 61) {
			private final int slot = 22;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(23, this.m_38897_(new SlotItemHandler(internal, 23, 101, 61) {
			private final int slot = 23;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(24, this.m_38897_(new SlotItemHandler(internal, 24, 119, 61) {
			private final int slot = 24;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(25, this.m_38897_(new SlotItemHandler(internal, 25, 137, 61) {
			private final int slot = 25;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(26, this.m_38897_(new SlotItemHandler(internal, 26, 155, 61) {
			private final int slot = 26;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(27, this.m_38897_(new SlotItemHandler(internal, 27, 11, 79) {
			private final int slot = 27;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(28, this.m_38897_(new SlotItemHandler(internal, 28, 29, 79) {
			private final int slot = 28;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(29, this.m_38897_(new SlotItemHandler(internal, 29, 47, 79) {
			private final int slot = 29;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(30, this.m_38897_(new SlotItemHandler(internal, 30, 65, 79) {
			private final int slot = 30;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(31, this.m_38897_(new SlotItemHandler(internal, 31, 83, 79) {
			private final int slot = 31;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(32, this.m_38897_(new SlotItemHandler(internal, 32, 101, 79) {
			private final int slot = 32;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(33, this.m_38897_(new SlotItemHandler(internal, 33, 119, 79) {
			private final int slot = 33;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(34, this.m_38897_(new SlotItemHandler(internal, 34, 137, 79) {
			private final int slot = 34;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(35, this.m_38897_(new SlotItemHandler(internal, 35, 155, 79) {
			private final int slot = 35;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(36, this.m_38897_(new SlotItemHandler(internal, 36, 11, 97) {
			private final int slot = 36;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(37, this.m_38897_(new SlotItemHandler(internal, 37, 29, 97) {
			private final int slot = 37;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(38, this.m_38897_(new SlotItemHandler(internal, 38, 47, 97) {
			private final int slot = 38;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(39, this.m_38897_(new SlotItemHandler(internal, 39, 65, 97) {
			private final int slot = 39;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(40, this.m_38897_(new SlotItemHandler(internal, 40, 83, 97) {
			private final int slot = 40;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(41, this.m_38897_(new SlotItemHandler(internal, 41, 101, 97) {
			private final int slot = 41;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(42, this.m_38897_(new SlotItemHandler(internal, 42, 119, 97) {
			private final int slot = 42;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(43, this.m_38897_(new SlotItemHandler(internal, 43, 137, 97) {
			private final int slot = 43;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(44, this.m_38897_(new SlotItemHandler(internal, 44, 155, 97) {
			private final int slot = 44;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(45, this.m_38897_(new SlotItemHandler(internal, 45, 11, 115) {
			private final int slot = 45;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(46, this.m_38897_(new SlotItemHandler(internal, 46, 29, 115) {
			private final int slot = 46;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(47, this.m_38897_(new SlotItemHandler(internal, 47, 47, 115) {
			private final int slot = 47;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(48, this.m_38897_(new SlotItemHandler(internal, 48, 65, 115) {
			private final int slot = 48;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(49, this.m_38897_(new SlotItemHandler(internal, 49, 83, 115) {
			private final int slot = 49;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(50, this.m_38897_(new SlotItemHandler(internal, 50, 101, 115) {
			private final int slot = 50;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(51, this.m_38897_(new SlotItemHandler(internal, 51, 119, 115) {
			private final int slot = 51;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(52, this.m_38897_(new SlotItemHandler(internal, 52, 137, 115) {
			private final int slot = 52;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(53, this.m_38897_(new SlotItemHandler(internal, 53, 155, 115) {
			private final int slot = 53;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(54, this.m_38897_(new SlotItemHandler(internal, 54, 11, 133) {
			private final int slot = 54;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(55, this.m_38897_(new SlotItemHandler(internal, 55, 29, 133) {
			private final int slot = 55;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(56, this.m_38897_(new SlotItemHandler(internal, 56, 47, 133) {
			private final int slot = 56;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(57, this.m_38897_(new SlotItemHandler(internal, 57, 65, 133) {
			private final int slot = 57;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(58, this.m_38897_(new SlotItemHandler(internal, 58, 83, 133) {
			private final int slot = 58;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(59, this.m_38897_(new SlotItemHandler(internal, 59, 101, 133) {
			private final int slot = 59;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(60, this.m_38897_(new SlotItemHandler(internal, 60, 119, 133) {
			private final int slot = 60;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(61, this.m_38897_(new SlotItemHandler(internal, 61, 137, 133) {
			private final int slot = 61;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(62, this.m_38897_(new SlotItemHandler(internal, 62, 155, 133) {
			private final int slot = 62;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(63, this.m_38897_(new SlotItemHandler(internal, 63, 11, 151) {
			private final int slot = 63;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(64, this.m_38897_(new SlotItemHandler(internal, 64, 29, 151) {
			private final int slot = 64;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(65, this.m_38897_(new SlotItemHandler(internal, 65, 47, 151) {
			private final int slot = 65;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(66, this.m_38897_(new SlotItemHandler(internal, 66, 65, 151) {
			private final int slot = 66;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(67, this.m_38897_(new SlotItemHandler(internal, 67, 83, 151) {
			private final int slot = 67;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(68, this.m_38897_(new SlotItemHandler(internal, 68, 101, 151) {
			private final int slot = 68;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(69, this.m_38897_(new SlotItemHandler(internal, 69, 119, 151) {
			private final int slot = 69;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(70, this.m_38897_(new SlotItemHandler(internal, 70, 137, 151) {
			private final int slot = 70;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(71, this.m_38897_(new SlotItemHandler(internal, 71, 155, 151) {
			private final int slot = 71;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(72, this.m_38897_(new SlotItemHandler(internal, 72, 11, 169) {
			private final int slot = 72;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(73, this.m_38897_(new SlotItemHandler(internal, 73, 29, 169) {
			private final int slot = 73;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(74, this.m_38897_(new SlotItemHandler(internal, 74, 47, 169) {
			private final int slot = 74;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(75, this.m_38897_(new SlotItemHandler(internal, 75, 65, 169) {
			private final int slot = 75;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(76, this.m_38897_(new SlotItemHandler(internal, 76, 83, 169) {
			private final int slot = 76;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(77, this.m_38897_(new SlotItemHandler(internal, 77, 101, 169) {
			private final int slot = 77;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(78, this.m_38897_(new SlotItemHandler(internal, 78, 119, 169) {
			private final int slot = 78;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(79, this.m_38897_(new SlotItemHandler(internal, 79, 137, 169) {
			private final int slot = 79;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		this.customSlots.put(80, this.m_38897_(new SlotItemHandler(internal, 80, 155, 169) {
			private final int slot = 80;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		// Slot 81 sits outside the grid at (191, 97), level with the grid's middle row.
		this.customSlots.put(81, this.m_38897_(new SlotItemHandler(internal, 81, 191, 97) {
			private final int slot = 81;
			private int x = MechanicalCraftingGUIMenu.this.x;
			private int y = MechanicalCraftingGUIMenu.this.y;
		}));
		// Menu indices 82 to 108: 27 player inventory slots, taking inventory indices 9 to 35.
		// Position is x = 230 + 18 * column and y = 116 + 18 * row. For example, row 2, column 8
		// is at (374, 152).
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 230 + sj * 18, 116 + si * 18));
		// Menu indices 109 to 117: hotbar slots taking inventory indices 0 to 8. At y 174, they
		// sit 4 pixels below the last inventory row, which ends at 116 + 3 * 18 = 170.
		for (int si = 0; si < 9; ++si)
			this.m_38897_(new Slot(inv, si, 230 + si * 18, 174));
	}

	/**
	 * When bound, the result depends on the target: the held-item identity check, m_38889_ given
	 * the block of the bound block entity's current state, or the bound entity's m_6084_. Because
	 * each binding branch sets its own field before setting bound, exactly one of the three is
	 * non-null whenever bound is true.
	 */
	@Override
	public boolean m_6875_(Player player) {
		if (this.bound) {
			if (this.boundItemMatcher != null)
				return this.boundItemMatcher.get();
			else if (this.boundBlockEntity != null)
				return AbstractContainerMenu.m_38889_(this.access, player, this.boundBlockEntity.m_58900_().m_60734_());
			else if (this.boundEntity != null)
				return this.boundEntity.m_6084_();
		}
		// Reached only when no binding succeeded, so a menu backed by the private handler is never
		// closed by this check.
		return true;
	}

	/**
	 * Routes the stack in slot index to the other side of the menu. A handler slot, index below
	 * 82, sends it to the player slots, searching from index 117 downward so the hotbar is tried
	 * before the main inventory. A player slot first tries the handler slots 0 to 81 in order. If
	 * that moves nothing, a main inventory slot tries the hotbar and a hotbar slot tries the main
	 * inventory. That fallback path returns f_41583_ whether or not the move succeeds.
	 */
	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		ItemStack itemstack = ItemStack.f_41583_;
		// Indexed by the menu layout set in the constructor, so index must lie between 0 and 117.
		Slot slot = this.f_38839_.get(index);
		if (slot != null && slot.m_6657_()) {
			ItemStack itemstack1 = slot.m_7993_();
			// The copy keeps the count from before the move. It is compared afterwards and
			// returned as the result.
			itemstack = itemstack1.m_41777_();
			// m_40234_ is called only for moves out of the handler slots, with the stack after the
			// move and the copy taken before it.
			if (index < 82) {
				// endIndex is the total slot count, 118, so the range covers every player slot. A
				// false result means nothing fit, and the method reports no move.
				if (!this.m_38903_(itemstack1, 82, this.f_38839_.size(), true))
					return ItemStack.f_41583_;
				slot.m_40234_(itemstack1, itemstack);
			} else if (!this.m_38903_(itemstack1, 0, 82, false)) {
				if (index < 109) {
					if (!this.m_38903_(itemstack1, 109, this.f_38839_.size(), true))
						return ItemStack.f_41583_;
				} else if (!this.m_38903_(itemstack1, 82, 109, false)) {
					return ItemStack.f_41583_;
				}
				return ItemStack.f_41583_;
			}
			// A fully moved source slot is set to f_41583_. A partly moved one is only notified
			// through m_6654_.
			if (itemstack1.m_41619_())
				slot.m_269060_(ItemStack.f_41583_);
			else
				slot.m_6654_();
			// If nothing moved, the copy and the source have equal counts, and f_41583_ is
			// returned.
			if (itemstack1.m_41613_() == itemstack.m_41613_())
				return ItemStack.f_41583_;
			// Runs only when some items actually moved, passing the stack still left in the source
			// slot.
			slot.m_142406_(playerIn, itemstack1);
		}
		// Returns the pre-move copy on success, or f_41583_ when the slot is missing or empty.
		return itemstack;
	}

	/**
	 * Merges stack into slots from startIndex up to but not including endIndex, going upward or,
	 * when reverse is true, downward from endIndex minus 1. The first pass tops up existing
	 * matching stacks. The second places what remains into one empty slot that accepts it. stack
	 * is shrunk in place, and the result is true if any items moved.
	 */
	@Override
	protected boolean m_38903_(ItemStack stack, int startIndex, int endIndex, boolean reverse) {
		boolean flag = false;
		int i = startIndex;
		if (reverse)
			i = endIndex - 1;
		// Items that cannot stack skip the top-up pass and go straight to the empty-slot search.
		if (stack.m_41753_()) {
			while (!stack.m_41619_() && (reverse ? i >= startIndex : i < endIndex)) {
				Slot slot = this.f_38839_.get(i);
				ItemStack itemstack = slot.m_7993_();
				// The slot's acceptance check is made against the stack already in it, not the
				// incoming one. Matching uses ItemHandlerHelper.canItemStacksStack, and the cap is
				// the slot's m_5866_ for that stack.
				if (slot.m_5857_(itemstack) && !itemstack.m_41619_() && ItemHandlerHelper.canItemStacksStack(stack, itemstack)) {
					int j = itemstack.m_41613_() + stack.m_41613_();
					int k = slot.m_5866_(itemstack);
					// Example with a cap of 64: the slot holds 40 and 30 come in, so j = 70. That
					// exceeds 64, so the incoming stack shrinks by 24 to 6 and the slot becomes
					// 64. With 20 coming in, j = 60, so all 20 move and the incoming stack drops
					// to 0.
					if (j <= k) {
						stack.m_41764_(0);
						itemstack.m_41764_(j);
						slot.m_5852_(itemstack);
						flag = true;
					} else if (itemstack.m_41613_() < k) {
						stack.m_41774_(k - itemstack.m_41613_());
						itemstack.m_41764_(k);
						slot.m_5852_(itemstack);
						flag = true;
					}
				}
				if (reverse) {
					--i;
				} else {
					++i;
				}
			}
		}
		// The second pass runs only when the first left items over, or when the stack could not
		// stack at all.
		if (!stack.m_41619_()) {
			if (reverse) {
				i = endIndex - 1;
			} else {
				i = startIndex;
			}
			while (reverse ? i >= startIndex : i < endIndex) {
				Slot slot1 = this.f_38839_.get(i);
				ItemStack itemstack1 = slot1.m_7993_();
				// The amount placed is capped by the slot's m_5866_ for the incoming stack. For
				// example, 100 items with a cap of 64 put 64 here and leave 36 in stack.
				if (itemstack1.m_41619_() && slot1.m_5857_(stack)) {
					int l = slot1.m_5866_(stack);
					// m_41620_ splits the placed amount off stack itself, so whatever stays in
					// stack is the remainder the caller sees.
					slot1.m_269060_(stack.m_41620_(Math.min(stack.m_41613_(), l)));
					slot1.m_6654_();
					flag = true;
					// At most one empty slot is filled per call. In the 100-item example, the
					// remaining 36 are not spread into a further empty slot.
					break;
				}
				if (reverse) {
					--i;
				} else {
					++i;
				}
			}
		}
		return flag;
	}

	/**
	 * Runs the base close handling first. Then, only on the server and only while unbound, it
	 * empties the private handler into the player. A dead player, or one for whom m_9232_ is true,
	 * gets each stack through m_36176_. Any other player gets each stack added to the inventory
	 * through m_150109_().m_150079_. Bound handlers keep their contents, because they belong to
	 * the item, entity or block.
	 */
	@Override
	public void m_6877_(Player playerIn) {
		super.m_6877_(playerIn);
		if (!bound && playerIn instanceof ServerPlayer serverPlayer) {
			if (!serverPlayer.m_6084_() || serverPlayer.m_9232_()) {
				// While unbound, internal is the private ItemStackHandler, so this loop covers its
				// 82 slots.
				for (int i = 0; i < internal.getSlots(); ++i) {
					// The false argument is passed on to m_36176_ for every stack, including empty
					// ones, because no emptiness check is made here.
					playerIn.m_36176_(internal.getStackInSlot(i), false);
					// Slots are emptied only if the handler supports setStackInSlot. The private
					// ItemStackHandler does.
					if (internal instanceof IItemHandlerModifiable ihm)
						ihm.setStackInSlot(i, ItemStack.f_41583_);
				}
			} else {
				for (int i = 0; i < internal.getSlots(); ++i) {
					// Each stack from the handler is passed to m_150079_, and the slot is then
					// cleared below.
					playerIn.m_150109_().m_150079_(internal.getStackInSlot(i));
					if (internal instanceof IItemHandlerModifiable ihm)
						ihm.setStackInSlot(i, ItemStack.f_41583_);
				}
			}
		}
	}

	/**
	 * The unmodifiable view reflects customSlots but lets callers neither add nor remove entries.
	 * It holds only the 82 handler slots, keyed by handler index.
	 */
	@Override
	public Map<Integer, Slot> getSlots() {
		return Collections.unmodifiableMap(customSlots);
	}

	/**
	 * Returns the live map itself, so callers' puts go through the 84-key cap defined on
	 * menuState.
	 */
	@Override
	public Map<String, Object> getMenuState() {
		return menuState;
	}
}
