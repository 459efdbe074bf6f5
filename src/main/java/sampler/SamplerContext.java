/*
 * Mod entry point. On init it registers itself on the Forge event bus and, on the client, the
 * frame-time overlay and a client-side /sampler. On server start it registers the server's
 * /sampler and starts the stall watchdog. Each server tick interrupts the watchdog, and server
 * stop sets its stop flag and interrupts it. onServerTick and serverStopping rely on serverStarted
 * having set watchdog first.
 */
package sampler;

import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.ServerTickEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(modid = "sampler", name = "Sampler", version = "1.0")
public class SamplerContext
{
	/**
	 * The host fills this for the side before init runs: a CommonAccess on a dedicated server, and
	 * on the client the class named by clientSide.
	 */
	@SidedProxy(clientSide = "sampler.ClientAccess", serverSide = "sampler.CommonAccess")
	public static CommonAccess access;

	public static Logger log = LogManager.getLogger("sampler");

	/**
	 * Set in serverStarted; shared between the tick handler and serverStopping, which both signal
	 * it from the server thread.
	 */
	static StallWatchdog watchdog;

	@Mod.EventHandler
	public void init(FMLInitializationEvent event)
	{
		MinecraftForge.EVENT_BUS.register(this);
		
		if (SideUtil.getSide() == Side.CLIENT)
		{
			// No reference is kept, so the overlay must hook itself up to events in its own
			// constructor.
			new FrameTimeOverlay();
			// The player's own client needs no op level.
			ClientCommandHandler.instance.func_71560_a(new SamplerCommand()
			{
				@Override
				protected int mapPermission(int level)
				{
					return 0;
				}
			});
		}
	}

	@Mod.EventHandler
	public void serverStarting(FMLServerStartingEvent event)
	{
		event.registerServerCommand(new SamplerCommand()
		{
			@Override
			protected boolean isClientCommand()
			{
				return false;
			}
		});
	}

	@Mod.EventHandler
	public void serverStarted(FMLServerStartedEvent event)
	{
		watchdog = new StallWatchdog();
		watchdog.start();
	}

	@SubscribeEvent
	public void onServerTick(ServerTickEvent event)
	{
		// A tick ends the watchdog's current stall sequence.
		watchdog.interrupt();
	}

	@Mod.EventHandler
	public void serverStopping(FMLServerStoppingEvent event)
	{
		// The flag is set before the interrupt, so the woken watchdog already sees the stop
		// request.
		watchdog.stopRequested = true;
		watchdog.interrupt();
	}
}
