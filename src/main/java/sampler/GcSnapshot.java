/*
 * Freezes a garbage collector's name, memory pool names, collection count and accumulated
 * collection time at construction, for ProfileData.writeMemory to serialize.
 */
package sampler;

import java.lang.management.GarbageCollectorMXBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GcSnapshot
{
  public final String name;

  public final List poolNames;

  public final long collections;
  public final long collectionTime;

  public GcSnapshot(GarbageCollectorMXBean collector)
  {
    // The pool-name array is copied into a new ArrayList, so the snapshot keeps its own list.
    this(collector.getName(), new ArrayList(Arrays.asList(collector.getMemoryPoolNames())), collector.getCollectionCount(), collector.getCollectionTime());
  }

  private GcSnapshot(String name, List poolNames, long collections, long collectionTime)
  {
    this.name = name;
    this.poolNames = poolNames;

    this.collections    = collections;
    this.collectionTime = collectionTime;
  }
}
