/*
 * Hands out one shared AtomicLong per name, made on first request, so every caller asking for the
 * same name reads and writes the same counter.
 */
package sampler;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

public final class CounterRegistry
{
    private static final ConcurrentMap<String, AtomicLong> counters = new ConcurrentHashMap<String, AtomicLong>();

    /** The one counter kept under that name, made on first use. */
    public static AtomicLong getCounter(String name)
    {
        AtomicLong counter = counters.get(name);

        if (counter == null)
        {
            // putIfAbsent followed by a second get means two threads racing on a new name both
            // return whichever counter was stored first.
            counters.putIfAbsent(name, new AtomicLong());
            counter = counters.get(name);
        }

        return counter;
    }
}
