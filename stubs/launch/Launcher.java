// Example launcher: does the host's part in place of the game and FML. It builds a stand-in dedicated
// server or client with a small world, loads the mod as FML does, runs the game loop on its own thread
// and hands that loop the lines typed on standard input.
package launch;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.LockSupport;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.ChunkProviderClient;
import net.minecraft.client.renderer.GLAllocation;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.init.Blocks;
import net.minecraft.profiler.Profiler;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.TickEvent.ClientTickEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.Phase;
import net.minecraftforge.fml.common.gameevent.TickEvent.RenderTickEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.ServerTickEvent;
import net.minecraftforge.fml.relauncher.Side;

public final class Launcher implements Runnable
{
	private static final long TICK = 50000000L, FRAME = 16666667L;

	public final boolean client;
	/** Typed lines, run by the game loop. */
	public final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
	public MinecraftServer server;
	public Minecraft mc;
	private final Thread thread;
	private final Random random = new Random();
	private final CountDownLatch started = new CountDownLatch(1);
	private volatile boolean running = true;
	private Object mod;

	/** "server" or "client"; ends when standard input does. */
	public static void main(String[] args) throws Exception
	{
		Launcher launcher = new Launcher(args.length > 0 && args[0].equals("client"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

		for (String line; (line = in.readLine()) != null; )
		{
			launcher.lines.add(line);
		}

		launcher.stop();
	}

	/** Starts the side and returns once it is up. */
	public Launcher(boolean client) throws InterruptedException
	{
		this.client = client;
		thread = new Thread(this, client ? "Client thread" : "Server thread");
		thread.start();
		started.await();
	}

	public void stop() throws InterruptedException
	{
		running = false;
		thread.join();
	}

	@Override
	public void run()
	{
		try
		{
			try
			{
				if (client)
				{
					startClient();
				}
				else
				{
					startServer();
				}
			}
			finally
			{
				started.countDown();
			}

			long nextTick = System.nanoTime() + TICK;

			while (running || !lines.isEmpty())
			{
				if (client)
				{
					nextTick = frame(nextTick);
				}
				else
				{
					post(new ServerTickEvent(Phase.START));
					runLines(server, server.commandManager);
					post(new ServerTickEvent(Phase.END));
					pauseUntil(nextTick);
					nextTick = Math.max(nextTick + TICK, System.nanoTime());
				}
			}

			if (!client)
			{
				fire(new FMLServerStoppingEvent());
			}
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	private void startServer() throws Exception
	{
		server = new DedicatedServer();

		for (World world : server.field_71305_c)
		{
			build(world);
		}

		loadMod(Side.SERVER);
		fire(new FMLServerStartingEvent(server));
		fire(new FMLServerStartedEvent());
		System.out.println("Server started. Type a command (such as: sampler), or sleep <ms>; end the input to stop.");
	}

	private void startClient() throws Exception
	{
		mc = new Minecraft(new File("."));
		ChunkProviderClient chunks = new ChunkProviderClient();

		for (int x = -1; x <= 1; x++)
		{
			for (int z = -1; z <= 1; z++)
			{
				chunks.loadChunk(x, z);
			}
		}

		mc.field_71441_e = new World(0, chunks);
		build(mc.field_71441_e);
		// The player stands at 0.5 / 1 / 0.5 and looks down along +z at the chest.
		mc.field_71439_g = new EntityPlayerSP(mc.field_71441_e);
		mc.field_71439_g.field_70165_t = 0.5;
		mc.field_71439_g.field_70163_u = 1;
		mc.field_71439_g.field_70161_v = 0.5;
		mc.field_71439_g.rotationPitch = 45;
		mc.field_71474_y.func_74303_b();

		for (int i = 1; i <= 3; i++)
		{
			GLAllocation.generateDisplayLists(i);
		}

		loadMod(Side.CLIENT);
		System.out.println("Client started. Type a command (such as: /sampler), or screenshot; end the input to stop.");
	}

	/** A stone floor at y 0 over the chunks -1..1, dirt at 2 / 1 / 0 and a chest named Loot at 0 / 1 / 2. */
	private static void build(World world)
	{
		for (int x = -16; x < 32; x++)
		{
			for (int z = -16; z < 32; z++)
			{
				world.func_175656_a(new BlockPos(x, 0, z), Blocks.stone.func_176223_P());
			}
		}

		world.func_175656_a(new BlockPos(2, 1, 0), Blocks.dirt.func_176223_P());
		world.func_175656_a(new BlockPos(0, 1, 2), Blocks.chest.func_176223_P());
		TileEntityChest chest = new TileEntityChest();
		chest.customName = "Loot";
		world.setTileEntity(new BlockPos(0, 1, 2), chest);
	}

	/** As FML: fills the @SidedProxy fields for the side, makes the mod and initializes it. */
	private void loadMod(Side side) throws Exception
	{
		Class<?> modClass = Class.forName("sampler.SamplerContext");

		for (Field field : modClass.getFields())
		{
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);

			if (proxy != null)
			{
				field.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
			}
		}

		mod = modClass.newInstance();
		fire(new FMLInitializationEvent());
	}

	/** Calls the mod's @Mod.EventHandler methods for that lifecycle event. */
	private void fire(Object event) throws Exception
	{
		for (Method method : mod.getClass().getMethods())
		{
			if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
			{
				method.invoke(mod, event);
			}
		}
	}

	/** One frame: the client ticks that are due, then the render with the F3 screen open. */
	private long frame(long nextTick) throws Exception
	{
		long end = System.nanoTime() + FRAME;

		for (; System.nanoTime() >= nextTick; nextTick += TICK)
		{
			post(new ClientTickEvent(Phase.START));
			// The stand-in's world tick: about a millisecond of work.
			LockSupport.parkNanos(500000 + random.nextInt(1000000));
			runLines(mc.field_71439_g, ClientCommandHandler.instance);
			post(new ClientTickEvent(Phase.END));
		}

		post(new RenderTickEvent(Phase.START));
		Profiler profiler = mc.field_71424_I;
		profiler.func_76320_a("root");
		profiler.func_76318_c("updatechunks");
		LockSupport.parkNanos(1000000 + random.nextInt(1000000));
		profiler.func_76318_c("gui");
		post(new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.DEBUG));
		profiler.func_76319_b();
		Tessellator.func_178181_a().endFrame();
		post(new RenderTickEvent(Phase.END));
		pauseUntil(end);
		return nextTick;
	}

	/** Runs the typed lines: a line ending in a tab prints its completions, as Tab does. */
	private void runLines(ICommandSender sender, CommandHandler handler)
	{
		for (String line; (line = lines.poll()) != null; )
		{
			try
			{
				if (line.endsWith("\t"))
				{
					System.out.println(handler.getTabCompletions(sender, line.substring(0, line.length() - 1)));
				}
				else if (line.startsWith("sleep "))
				{
					Thread.sleep(Long.parseLong(line.substring(6).trim()));
				}
				else if (client && line.trim().equals("screenshot"))
				{
					screenshot();
				}
				else if (!line.trim().isEmpty())
				{
					handler.executeCommand(sender, line);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/** As F2: the last frame as a PNG in <game dir>/screenshots/. */
	private void screenshot() throws Exception
	{
		BufferedImage image = new BufferedImage(mc.displayWidth, mc.displayHeight, BufferedImage.TYPE_INT_RGB);
		Tessellator.func_178181_a().paint(image.createGraphics(), new ScaledResolution(mc).func_78325_e());
		File file = new File(mc.field_71412_D, "screenshots/" + new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date()) + ".png");
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
		System.out.println("Saved screenshot as " + file.getName());
	}

	private static void post(Event event)
	{
		MinecraftForge.EVENT_BUS.post(event);
	}

	private static void pauseUntil(long nanos)
	{
		LockSupport.parkNanos(nanos - System.nanoTime());
	}
}
