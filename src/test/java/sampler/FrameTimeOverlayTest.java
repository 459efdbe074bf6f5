/*
 * Drives FrameTimeOverlay by hand through a timed frame and then a frame without a client tick,
 * with the profiler timing the updatechunks section. It then checks the per-frame slots, and the
 * number of quads the graph draws, which it does only when the debug overlay renders.
 */
package sampler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.gameevent.TickEvent.ClientTickEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.Phase;
import net.minecraftforge.fml.common.gameevent.TickEvent.RenderTickEvent;

import org.junit.Test;

public class FrameTimeOverlayTest
{
	/**
	 * Nanoseconds per millisecond.
	 */
	private static final long MS = 1000000;

	@Test
	public void framesFillTheirSlotsAndTheGraphDrawsThem() throws Exception
	{
		Minecraft mc = new Minecraft(new File("."));
		FrameTimeOverlay overlay = new FrameTimeOverlay();
		EventBus bus = MinecraftForge.EVENT_BUS;
		// A stale value in slot 2, which the frame that lands there must overwrite with 0
		// (asserted below).
		overlay.tickTimes.set(2, 123);

		// Each RenderTickEvent start closes the frame before it into the slot at writeIndex and
		// advances the index, so the frame timed below lands in slot 1 and the three starts leave
		// writeIndex at 3.
		bus.post(new RenderTickEvent(Phase.START));
		mc.field_71424_I.func_76320_a("root");
		// func_76318_c switches sections: it enters updatechunks here, and the switch to gui ends
		// it after about 20 ms.
		mc.field_71424_I.func_76318_c("updatechunks");
		Thread.sleep(20);
		mc.field_71424_I.func_76318_c("gui");
		mc.field_71424_I.func_76319_b();
		// This client tick lasts about 30 ms from start to end, which is what tickTimes slot 1
		// must hold.
		bus.post(new ClientTickEvent(Phase.START));
		Thread.sleep(30);
		bus.post(new ClientTickEvent(Phase.END));
		bus.post(new RenderTickEvent(Phase.START));
		// A frame without a client tick.
		bus.post(new RenderTickEvent(Phase.START));

		assertEquals(3, overlay.writeIndex);
		assertEquals(0, overlay.updateTimes.get(0));
		assertTrue(overlay.updateTimes.get(1) >= 20 * MS);
		assertTrue(overlay.tickTimes.get(1) >= 30 * MS);
		// The frame spans both the update and the tick, so its time is at least their sum.
		assertTrue(overlay.frameTimes.get(1) >= overlay.updateTimes.get(1) + overlay.tickTimes.get(1));
		assertEquals(0, overlay.tickTimes.get(2));

		Tessellator tessellator = Tessellator.func_178181_a();
		// ALL draws nothing; only DEBUG renders the graph.
		bus.post(new RenderGameOverlayEvent.Pre(ElementType.ALL));
		assertEquals(0, tessellator.quads());
		bus.post(new RenderGameOverlayEvent.Pre(ElementType.DEBUG));
		// A bar for each of the 2048 frames, the update times of frames 1 and 2, the tick of frame 1
		// and the four lines.
		assertEquals(2048 + 2 + 1 + 4, tessellator.quads());
	}
}
