/*
 * Holds a sampling run's start and end time, interval and per-thread call trees. The constructor
 * deep-copies each ThreadRoot into this object's own map, so later changes to the caller's trees
 * leave this result unchanged; the keys are shared.
 */
package sampler;

import java.util.HashMap;
import java.util.Map;

public final class ProfileResult
{
  public final Map threads = new HashMap();

  public final long startTime;

  public final long endTime;

  public final long interval;

  public ProfileResult(long startTime, long endTime, long interval, Map threads)
  {
    this.startTime = startTime;
    this.endTime = endTime;
    this.interval = interval;

    // copy the thread results
    for (Object o : threads.entrySet())
    {
      Map.Entry entry = (Map.Entry)o;

      ThreadRoot root = (ThreadRoot)entry.getValue();

      this.threads.put(entry.getKey(), new ThreadRoot(root));
    }
  }
}
