package sampler;

import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.client.Minecraft;
import net.minecraft.profiler.Profiler;

/**
 * Takes the place of the client's profiler to time the "updatechunks" section, in which the
 * renderer updates the world's chunks, into the "wrUpdateTime" counter.
 */
public final class ClientHooks extends Profiler
{
    private static final AtomicLong worldRendererUpdateTime = CounterRegistry.getCounter("wrUpdateTime");

    /** When "updatechunks" was entered, or -1 outside it. */
    private long updateStartNanos = -1;

    public ClientHooks()
    {
        ReflectUtil.setValue(ReflectUtil.getField(Minecraft.class, Profiler.class), Minecraft.func_71410_x(), this);
    }

    @Override
    public void func_76320_a(String name)
    {
        if (name.equals("updatechunks"))
        {
            updateStartNanos = System.nanoTime();
        }

        super.func_76320_a(name);
    }

    @Override
    public void func_76319_b()
    {
        // The game leaves the section with the next section change, which ends it first.
        if (updateStartNanos != -1)
        {
            worldRendererUpdateTime.set(System.nanoTime() - updateStartNanos);
            updateStartNanos = -1;
        }

        super.func_76319_b();
    }
}
