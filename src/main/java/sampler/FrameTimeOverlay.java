/*
 * Records per-frame timing into three ring buffers and draws them as a stacked bar graph under the
 * debug overlay. At render-tick START, the time since the previous frame start and the current
 * wrUpdateTime counter go into the slot at writeIndex, which then advances. Client ticks measure
 * their own length and store it in the slot that the next frame will claim. The overlay walks
 * every slot from oldest to newest, stacking the remaining frame time, update time and tick time
 * per column, then draws reference lines for 60, 30 and 15 frames per second.
 */
package sampler;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.ClientTickEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent.Phase;
import net.minecraftforge.fml.common.gameevent.TickEvent.RenderTickEvent;

public final class FrameTimeOverlay
{
    /** A circular buffer size */
    private static final int BUFFER = 2048;
    
    /**
     * Start time of the previous render tick, first set in the constructor so the first delta runs
     * from construction.
     */
    private long lastSampleNanos;
    /**
     * Set at a render-tick start and cleared when the next client tick starts; if it is still set
     * at the next render tick, no client tick ran in between.
     */
    private boolean frameStarted;
    private long clientTickStartNanos;

    public final AtomicLongArray frameTimes = new AtomicLongArray(BUFFER);
    public final AtomicLongArray updateTimes = new AtomicLongArray(BUFFER);
    public final AtomicLongArray tickTimes = new AtomicLongArray(BUFFER);
    /**
     * Slot the next frame will fill, which the overlay reads as the oldest sample.
     */
    public volatile int writeIndex = 0;

    private static final AtomicLong worldRendererUpdateTime = CounterRegistry.getCounter("wrUpdateTime");

    public FrameTimeOverlay()
    {
        new ClientHooks();
        this.lastSampleNanos = System.nanoTime();
        // Registration makes the @SubscribeEvent methods below receive their events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /** Retrieves next index in cyclic FIFO buffer. */
    public static int nextIndex(int index)
    {
        // BUFFER is a power of two, so masking with BUFFER - 1 wraps around: 2047 + 1 gives 2048 &
        // 2047 = 0.
        return (index + 1) & (BUFFER - 1);
    }

    @SubscribeEvent public final void onRenderOverlay(RenderGameOverlayEvent.Pre event)
    {
        if (event.type != RenderGameOverlayEvent.ElementType.DEBUG)
            return;

        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution res = new ScaledResolution(mc);
        
        float border = 30 / res.func_78325_e();
        float width = res.func_78326_a() - 2 * border;
        float step = width / BUFFER;
        float left = border;
        float right = left + step;
        float y = res.func_78328_b() - border;

        GlStateManager.func_179131_c(1, 1, 1, 1);
        GlStateManager.func_179090_x();
        Tessellator tes = Tessellator.func_178181_a();
        WorldRenderer ren = tes.func_178180_c();
        ren.func_181668_a(7, DefaultVertexFormats.field_181706_f);
        
        // Starting at writeIndex reads the oldest slot first, so columns run from oldest at the
        // left to newest at the right, and the do-while visits each of the BUFFER slots once.
        int index = writeIndex;
        
        do
        {
        	long frameNanos = frameTimes.get(index);
        	long updateNanos = updateTimes.get(index);
        	long tickNanos = tickTimes.get(index);
        	index = (index + 1) & (BUFFER - 1);
        	
            // The base segment is the frame time minus update and tick time, turned to
            // milliseconds by 1e-6, divided by res.func_78325_e() and doubled: with that value 2,
            // a 20 ms frame with 4 ms of tick time is 16 units tall.
            float frameHeight = ((frameNanos - updateNanos - tickNanos) * 1e-6f / res.func_78325_e()) * 2;
            
            setColor(0x24DB3AFF);
            addVertex(ren, left, y);
            addVertex(ren, right, y);
            addVertex(ren, right, y - frameHeight);
            addVertex(ren, left, y - frameHeight);

            // Update and tick segments are stacked on the base only when positive; frameHeight
            // grows so that the tick segment starts above the update segment.
            if (updateNanos > 0)
            {
            	setColor(0xDBCB24FF);
                float renderUpdateHeight = (updateNanos * 1e-6f / res.func_78325_e()) * 2;
                addVertex(ren, left, y - frameHeight);
                addVertex(ren, right, y - frameHeight);
                addVertex(ren, right, y - frameHeight - renderUpdateHeight);
                addVertex(ren, left, y - frameHeight - renderUpdateHeight);
                frameHeight += renderUpdateHeight;
            }

            if (tickNanos > 0)
            {
            	setColor(0x2498DBFF);
                float clientTickHeight = (tickNanos * 1e-6f / res.func_78325_e()) * 2;
                addVertex(ren, left, y - frameHeight);
                addVertex(ren, right, y - frameHeight);
                addVertex(ren, right, y - frameHeight - clientTickHeight);
                addVertex(ren, left, y - frameHeight - clientTickHeight);
            }
            
            left += step;
            right = left + step;
        }
        while (index != writeIndex);


        // A baseline plus three lines at the heights of 1000/60, 1000/30 and 1000/15 ms, the frame
        // times at 60, 30 and 15 frames per second, scaled the same way as the bars.
        float lineWidth = 1f / res.func_78325_e();
        setColor(0xFFFFFF96);
        addVertex(ren, border, y);
        addVertex(ren, border + width, y);
        addVertex(ren, border + width, y - lineWidth);
        addVertex(ren, border, y - lineWidth);
        
        float lineY = y - (1000 / 60f) / res.func_78325_e() * 2;
        addVertex(ren, border, lineY);
        addVertex(ren, border + width, lineY);
        addVertex(ren, border + width, lineY - lineWidth);
        addVertex(ren, border, lineY - lineWidth);
        
        lineY = y - (1000 / 30f) / res.func_78325_e() * 2;
        addVertex(ren, border, lineY);
        addVertex(ren, border + width, lineY);
        addVertex(ren, border + width, lineY - lineWidth);
        addVertex(ren, border, lineY - lineWidth);
        
        lineY = y - (1000 / 15f) / res.func_78325_e() * 2;
        addVertex(ren, border, lineY);
        addVertex(ren, border + width, lineY);
        addVertex(ren, border + width, lineY - lineWidth);
        addVertex(ren, border, lineY - lineWidth);
        
        tes.func_78381_a();
        GlStateManager.func_179098_w();
    }

    private static float zLevel = 1f;
    /**
     * Shared colour state: setColor must run before addVertex, and each vertex takes whichever
     * colour was set last.
     */
    private static int alpha, red, green, blue;

    private static void addVertex(WorldRenderer ren, float x, float y)
    {
        ren.func_181662_b(x, y, zLevel).func_181669_b(alpha, red, green, blue).func_181675_d();
    }

    private static void setColor(int color)
    {
        // The top byte goes to alpha and the lower three bytes to red, green and blue in turn.
        alpha = color >>> 24;
        red = (color >>> 16) & 0xFF;
        green = (color >>> 8) & 0xFF;
        blue = color & 0xFF;
    }

    @SubscribeEvent
    public final void onRenderTick(RenderTickEvent event)
    {
    	if (event.phase != Phase.START)
    	{
    		return;
    	}

    	// If no client tick ran since the previous frame, the stale tick time left in this slot
    	// from the last lap is cleared; otherwise the slot holds the tick that just ran.
    	int index = writeIndex;
    	
    	if (frameStarted)
    	{
    		tickTimes.set(index, 0);
    	}
    	
    	frameStarted = true;
    	
    	long time = System.nanoTime();
        long delta = time - lastSampleNanos;
        lastSampleNanos = time;

        frameTimes.set(index, delta);
        // The counter's current value is stored as it is, without resetting it.
        updateTimes.set(index, worldRendererUpdateTime.get());
        writeIndex = (index + 1) & (BUFFER - 1);
    }

    @SubscribeEvent
    public final void onClientTick(ClientTickEvent event)
    {
    	// Only the first client tick after a frame start resets the start time; a second tick
    	// before the next frame keeps it, so its END stores the span covering both ticks.
    	if (frameStarted && event.phase == Phase.START)
    	{
    		frameStarted = false;
    		clientTickStartNanos = System.nanoTime();
    		return;
    	}
    	
    	if (event.phase == Phase.END)
    	{
    		// writeIndex has already advanced past the last frame, so this lands in the slot the
    		// next render tick fills.
    		tickTimes.set(writeIndex, System.nanoTime() - clientTickStartNanos);
    	}
    }
}
