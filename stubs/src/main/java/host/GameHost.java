// Plays the game's part for the mod (see README): one client and its integrated server, one player.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.widget.ForgeSlider;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.util.thread.SidedThreadGroups;
import net.minecraftforge.registries.RegisterEvent;

// The game directory is the working directory. Server work runs on one thread of the SERVER group,
// client work on the caller's thread; after each server task the client gets the server's slots.
public class GameHost {
	private static GameHost game;
	private final ExecutorService serverThread = Executors.newSingleThreadExecutor(SidedThreadGroups.SERVER);
	private final MinecraftServer server = new MinecraftServer();
	private final RecipeManager recipes = new RecipeManager();
	private final Minecraft minecraft = Minecraft.m_91087_();
	private final ServerPlayer serverPlayer = new ServerPlayer(new ServerLevel(server, recipes));
	private final LocalPlayer localPlayer;
	private final List<String> chat = Collections.synchronizedList(new ArrayList<>());
	private final List<KeyMapping> keyMappings = new ArrayList<>();

	/**
	 * Holds only a type and a result, and hands out a copy of the result; the game's recipes also
	 * carry ingredients and a serializer.
	 */
	private record HostRecipe(RecipeType<?> type, ItemStack result) implements Recipe<Container> {
		@Override
		public RecipeType<?> m_6671_() {
			return type;
		}

		@Override
		public ItemStack m_8043_(RegistryAccess registryAccess) {
			return result.m_41777_();
		}
	}

	private static final List<String> USAGE = List.of("key <name|code>: press the mod's key", "click <x> <y>", "drag <x> <y> <dx> <dy>",
			"release <x> <y>", "scroll <x> <y> <amount>", "press <key code>: e.g. 259 Backspace, 256 Esc", "type <text>: into the focused box",
			"button <label>", "put <slot> <item id> <count> [Key=value,...]", "slider <n> <value>: the n-th slider, 0 first",
			"show: the screen and the new chat", "tick: one server tick", "help", "quit");

	private GameHost() {
		minecraft.f_91073_ = new ClientLevel(recipes);
		minecraft.f_91074_ = localPlayer = new LocalPlayer(minecraft.f_91073_);
	}

	public static synchronized GameHost get() {
		if (game == null) {
			game = new GameHost();
			game.start();
		}
		return game;
	}

	private void start() {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(GameHost.class.getResourceAsStream("content.txt"), StandardCharsets.UTF_8))) {
			in.lines().map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).forEach(this::content);
			loadMods();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ReflectiveOperationException | URISyntaxException e) {
			throw new IllegalStateException("Cannot load the mod", e);
		}
	}

	private void content(String line) {
		String[] w = line.split("\\s+");
		switch (w[0]) {
			case "item" -> addItem(w[1]);
			case "fluid" -> addFluid(w[1], w[2].equals("source"));
			case "tag" -> addTag(w[1], w[2], Arrays.copyOfRange(w, 3, w.length));
			case "recipe" -> addRecipe(w[1], w[2], w[3], Integer.parseInt(w[4]));
			default -> throw new IllegalArgumentException("Unknown content line: " + line);
		}
	}

	// As Forge does: the classes beside META-INF/mods.toml are the mod's; each @Mod class is built,
	// its @Mod.EventBusSubscriber classes join their bus, then the mod bus gets registration and setup.
	private void loadMods() throws IOException, ReflectiveOperationException, URISyntaxException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		List<Class<?>> classes = new ArrayList<>();
		for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
			Path root = toml.getProtocol().equals("jar")
					? FileSystems.newFileSystem(Path.of(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI())).getPath("/")
					: Path.of(toml.toURI()).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path p : files.filter(p -> p.toString().endsWith(".class")).toList()) {
					String name = root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".");
					if (!name.contains("-"))
						classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
				}
			}
		}
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		for (Class<?> modClass : classes) {
			Mod mod = modClass.getAnnotation(Mod.class);
			if (mod == null)
				continue;
			modClass.getDeclaredConstructor().newInstance();
			for (Class<?> c : classes) {
				Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
				if (s != null && (s.modid().isEmpty() || s.modid().equals(mod.value())) && Arrays.asList(s.value()).contains(Dist.CLIENT))
					(s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
			}
			Language.load(mod.value());
		}
		// RegisterEvent is posted for this one registry key only, whereas Forge posts one for each
		// registry.
		modBus.post(new RegisterEvent(Registries.f_256798_));
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new FMLClientSetupEvent());
		RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
		modBus.post(keys);
		keyMappings.addAll(keys.getMappings());
	}

	// Closes the open screen and menu, empties both players' inventories and the chat log.
	public void reset() {
		localPlayer.m_6915_();
		runOnServer(() -> {
			serverPlayer.m_150109_().clearContent();
			serverPlayer.dropped.clear();
		});
		localPlayer.dropped.clear();
		chat.clear();
	}

	/**
	 * Unlike the integrated server, which runs on its own thread, a task here blocks the caller
	 * until it and the slot sync are done. A task already on the server thread runs at once,
	 * without a sync. A RuntimeException thrown by the task reaches the caller unchanged.
	 */
	public void runOnServer(Runnable task) {
		if (Thread.currentThread().getThreadGroup() == SidedThreadGroups.SERVER) {
			task.run();
			return;
		}
		try {
			serverThread.submit(() -> {
				task.run();
				sync();
			}).get();
		} catch (ExecutionException e) {
			throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
		}
	}

	// The game's container sync: the client gets the server menu's slots and the server inventory.
	private void sync() {
		AbstractContainerMenu from = serverPlayer.f_36096_, to = localPlayer.f_36096_;
		if (from != null && to != null && from.f_38840_ == to.f_38840_)
			for (int i = 0; i < Math.min(from.f_38839_.size(), to.f_38839_.size()); i++)
				to.m_38853_(i).m_5852_(from.m_38853_(i).m_7993_().m_41777_());
		Inventory a = serverPlayer.m_150109_(), b = localPlayer.m_150109_();
		for (int i = 0; i < a.m_6643_(); i++)
			b.m_6836_(i, a.m_8020_(i).m_41777_());
	}

	// Every system message either player gets (Player.m_213846_).
	public void chat(String line) {
		chat.add(line);
	}

	public List<String> takeChat() {
		synchronized (chat) {
			List<String> lines = List.copyOf(chat);
			chat.clear();
			return lines;
		}
	}

	private static ResourceLocation id(String id) {
		return new ResourceLocation(id);
	}

	public void addItem(String id) {
		BuiltInRegistries.f_257033_.registerIfAbsent(id(id), Item::new);
	}

	public void addFluid(String id, boolean source) {
		BuiltInRegistries.f_257020_.registerIfAbsent(id(id), () -> new Fluid(source));
	}

	// registry: item, block, fluid or entity_type; entries not there yet are made.
	public void addTag(String registry, String tagId, String... ids) {
		switch (registry) {
			case "item" -> tag(BuiltInRegistries.f_257033_, Item::new, tagId, ids);
			case "block" -> tag(BuiltInRegistries.f_256975_, Block::new, tagId, ids);
			case "fluid" -> tag(BuiltInRegistries.f_257020_, () -> new Fluid(true), tagId, ids);
			case "entity_type" -> tag(BuiltInRegistries.f_256780_, EntityType::new, tagId, ids);
			default -> throw new IllegalArgumentException("Unknown registry " + registry);
		}
	}

	private static <T> void tag(Registry<T> registry, Supplier<T> entry, String tagId, String... ids) {
		for (String id : ids) {
			registry.registerIfAbsent(id(id), entry);
			registry.addTag(id(tagId), id(id));
		}
	}

	public void addRecipe(String id, String type, String resultItem, int count) {
		RecipeType<?> recipeType = BuiltInRegistries.f_256990_.registerIfAbsent(id(type), () -> new RecipeType<Recipe<?>>() {
		});
		recipes.add(id(id), new HostRecipe(recipeType, new ItemStack(item(resultItem), count)));
	}

	private static Item item(String id) {
		Item item = BuiltInRegistries.f_257033_.get(id(id));
		if (item == null)
			throw new IllegalArgumentException("Unknown item " + id);
		return item;
	}

	// Typed commands from standard input, one a line, until quit or the end of the input.
	public static void main(String[] args) throws IOException {
		GameHost game = get();
		System.out.println("ready; help lists the commands");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !(line = line.strip()).equals("quit");) {
			if (line.isEmpty())
				continue;
			String[] w = line.split("\\s+", 2);
			if (line.equals("show")) {
				System.out.print(game.show());
				continue;
			}
			if (line.equals("help")) {
				USAGE.forEach(System.out::println);
				game.keyMappings.forEach(k -> System.out.println("key " + k.m_90860_() + " or " + k.getKey()));
				continue;
			}
			BooleanSupplier action;
			try {
				action = game.command(w[0], w.length > 1 ? w[1] : "");
			} catch (IllegalArgumentException e) {
				System.out.println(USAGE.stream().filter(u -> u.split("[ :]")[0].equals(w[0])).findFirst().map(u -> "usage: " + u)
						.orElse("unknown command; help lists the commands"));
				continue;
			}
			Screen before = game.screen();
			try {
				System.out.println(action.getAsBoolean() ? "ok" : switch (w[0]) {
					case "key", "button", "slider" -> "no such " + w[0];
					case "put" -> "no such slot";
					default -> "not handled";
				});
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
				e.printStackTrace();
			}
			if (game.screen() != before)
				System.out.println(game.screen() == null ? "screen closed" : "screen " + game.screen().m_96636_().getString());
			game.takeChat().forEach(l -> System.out.println("chat " + l));
		}
	}

	// The action of a command; IllegalArgumentException (and nothing done) when its arguments are bad.
	private BooleanSupplier command(String name, String rest) {
		String[] a = rest.isEmpty() ? new String[0] : rest.split("\\s+", name.equals("put") ? 4 : 0);
		double[] n = Arrays.stream(a).mapToDouble(s -> s.matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(s) : Double.NaN).toArray();
		if (!name.matches("key|put|type|button") && Arrays.stream(n).anyMatch(Double::isNaN))
			throw new IllegalArgumentException(rest);
		return switch (name + " " + (name.matches("type|button") && !rest.isEmpty() ? "text" : a.length)) {
			case "key 1" -> () -> pressKey(a[0]);
			case "click 2" -> () -> click(n[0], n[1]);
			case "drag 4" -> () -> drag(n[0], n[1], n[2], n[3]);
			case "release 2" -> () -> release(n[0], n[1]);
			case "scroll 3" -> () -> scroll(n[0], n[1], n[2]);
			case "press 1" -> {
				int code = Integer.parseInt(a[0]);
				yield () -> key(code);
			}
			case "type text" -> () -> type(rest);
			case "button text" -> () -> pressButton(rest);
			case "slider 2" -> {
				int slider = Integer.parseInt(a[0]);
				yield () -> setSlider(slider, n[1]);
			}
			case "put 3", "put 4" -> {
				int slot = Integer.parseInt(a[0]), count = Integer.parseInt(a[2]);
				String nbt = a.length > 3 ? a[3] : "";
				item(a[1]);
				if (count < 1 || !nbt.isEmpty() && !nbt.matches("[^=,]+=[^,]*(,[^=,]+=[^,]*)*"))
					throw new IllegalArgumentException(rest);
				yield () -> putItem(slot, a[1], count, nbt);
			}
			case "tick 0" -> () -> {
				tick();
				return true;
			};
			default -> throw new IllegalArgumentException(name);
		};
	}

	public Minecraft client() {
		return minecraft;
	}

	public LocalPlayer localPlayer() {
		return localPlayer;
	}

	public ServerPlayer serverPlayer() {
		return serverPlayer;
	}

	public Screen screen() {
		return minecraft.f_91080_;
	}

	// A registered KeyMapping by name or GLFW code: down for one client tick.
	public boolean pressKey(String nameOrCode) {
		for (KeyMapping key : keyMappings) {
			if (key.m_90860_().equals(nameOrCode) || String.valueOf(key.getKey()).equals(nameOrCode)) {
				key.m_7249_(true);
				MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
				MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
				key.m_7249_(false);
				return true;
			}
		}
		return false;
	}

	// Clicks the centre of the visible active widget labelled so.
	public boolean pressButton(String label) {
		Screen screen = screen();
		if (screen == null)
			return false;
		for (GuiEventListener l : List.copyOf(screen.m_6702_())) {
			if (l instanceof AbstractWidget w && w.f_93624_ && w.f_93623_ && w.m_6035_().getString().equals(label)) {
				double x = w.getX() + w.getWidth() / 2.0, y = w.getY() + w.getHeight() / 2.0;
				click(x, y);
				// When the click has replaced the screen, no release is sent, whereas the game
				// sends the release to whatever screen is open at that moment.
				if (screen() == screen)
					release(x, y);
				return true;
			}
		}
		return false;
	}

	public boolean click(double x, double y) {
		return screen() != null && screen().m_6375_(x, y, 0);
	}

	public boolean drag(double x, double y, double dx, double dy) {
		return screen() != null && screen().m_7979_(x, y, 0, dx, dy);
	}

	public boolean release(double x, double y) {
		return screen() != null && screen().m_6348_(x, y, 0);
	}

	public boolean scroll(double x, double y, double amount) {
		return screen() != null && screen().m_6050_(x, y, amount);
	}

	public boolean key(int code) {
		return screen() != null && screen().m_7933_(code, 0, 0);
	}

	public boolean type(String text) {
		boolean typed = false;
		for (char c : text.toCharArray())
			typed |= screen() != null && screen().m_5534_(c, 0);
		return typed;
	}

	// nbt: "" or Key=value,Key=value (ints where they parse). Put into the server menu's slot; the sync
	// brings it to the client menu, as after a slot click.
	public boolean putItem(int slot, String itemId, int count, String nbt) {
		ItemStack stack = new ItemStack(item(itemId), count);
		if (!nbt.isBlank()) {
			CompoundTag tag = new CompoundTag();
			for (String pair : nbt.split(",")) {
				String[] kv = pair.split("=", 2);
				if (kv.length != 2)
					throw new IllegalArgumentException("Bad NBT " + pair);
				try {
					tag.m_128405_(kv[0].trim(), Integer.parseInt(kv[1].trim()));
				} catch (NumberFormatException e) {
					tag.m_128359_(kv[0].trim(), kv[1].trim());
				}
			}
			stack.m_41751_(tag);
		}
		boolean[] put = { false };
		runOnServer(() -> {
			AbstractContainerMenu menu = serverPlayer.f_36096_;
			// Unlike a slot click in the game, the stack is set straight into the server menu's
			// slot. A slot index outside the menu, or no open menu, leaves everything unchanged
			// and returns false.
			if (menu != null && slot >= 0 && slot < menu.f_38839_.size()) {
				menu.m_38853_(slot).m_5852_(stack);
				put[0] = true;
			}
		});
		return put[0];
	}

	// The n-th ForgeSlider of the open screen, 0 first.
	public boolean setSlider(int n, double value) {
		if (screen() != null)
			for (GuiEventListener l : screen().m_6702_())
				if (l instanceof ForgeSlider slider && n-- == 0) {
					slider.m_93611_(value);
					return true;
				}
		return false;
	}

	/**
	 * Only the START and END ServerTickEvents are posted; unlike a real server tick, no level,
	 * entity or block ticking happens between them.
	 */
	public void tick() {
		runOnServer(() -> {
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, () -> true, server));
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, () -> true, server));
		});
	}

	// The open screen as text (title, drawn texts, widgets, filled slots), then the new chat lines.
	public String show() {
		StringBuilder out = new StringBuilder();
		Screen screen = screen();
		if (screen == null) {
			out.append("no screen\n");
		} else {
			GuiGraphics graphics = new GuiGraphics();
			screen.m_88315_(graphics, -1, -1, 0);
			out.append("screen ").append(screen.m_96636_().getString()).append(" (").append(screen.getClass().getSimpleName()).append(")\n");
			graphics.texts.forEach(t -> out.append("  text ").append(t).append('\n'));
			for (GuiEventListener l : screen.m_6702_())
				if (l instanceof AbstractWidget w)
					out.append("  ").append(describe(w)).append('\n');
			if (localPlayer.f_36096_ != null)
				for (Slot slot : localPlayer.f_36096_.f_38839_)
					if (slot.m_6657_())
						out.append("  slot ").append(slot.f_40219_).append(' ').append(slot.m_7993_()).append('\n');
		}
		takeChat().forEach(line -> out.append("chat ").append(line).append('\n'));
		return out.toString();
	}

	private static String describe(AbstractWidget w) {
		String what = w instanceof EditBox box ? "box \"" + box.m_94155_() + "\"" + (box.m_93696_() ? " focused" : "")
				: w instanceof ForgeSlider slider ? "slider \"" + w.m_6035_().getString() + "\" value " + slider.getValue()
				: "button \"" + w.m_6035_().getString() + "\"";
		return what + " at " + w.getX() + "," + w.getY() + " " + w.getWidth() + "x" + w.getHeight() + (w.f_93623_ ? "" : " inactive") + (w.f_93624_ ? "" : " hidden");
	}
}
