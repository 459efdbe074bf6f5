/*
 * Captures a buffer pool's name, buffer count, memory used and total capacity from a
 * BufferPoolMXBean once, at construction, so later reads see those values rather than live ones.
 */
package sampler;

import java.lang.management.BufferPoolMXBean;

public final class BufferPoolSnapshot
{
  public final String name;

  public final long count;

  public final long used;

  public final long capacity;

  public BufferPoolSnapshot(BufferPoolMXBean bufferPool)
  {
    this(bufferPool.getName(), bufferPool.getCount(), bufferPool.getMemoryUsed(), bufferPool.getTotalCapacity());
  }

  private BufferPoolSnapshot(String name, long count, long used, long capacity)
  {
    this.name = name;

    this.count = count;
    this.used  = used;

    this.capacity = capacity;
  }
}
