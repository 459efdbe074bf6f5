/*
 * Visits every node of a call subtree once, starting at the given node. After each node it moves
 * to that node's first child and queues the remaining children, falling back to the oldest queued
 * node at a leaf; removal is unsupported.
 */
package sampler;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;

final class CallNodeIterator
implements Iterator
{
  CallNodeIterator(CallNode first)
  {
    root = first;
    current = root;

    pending = new ArrayDeque();
  }

  @Override
  public final boolean hasNext()
  {
    return current != null;
  }

  @Override
  public final Object next()
  {
    CallNode result = current;

    // A leaf ends the current chain; poll returns null once the queue is empty, which makes
    // hasNext false.
    if (current.children.isEmpty()) current = (CallNode)pending.poll();
    else
    {
      boolean first = true;

      for (Object value : current.children.values())
      {
        CallNode child = (CallNode)value;

        if (first)
        {
          current = child;
          first = false;
        }
        else pending.add(child);
      }
    }

    return result;
  }

  @Override
  public final void remove()
  {
    throw new UnsupportedOperationException();
  }

  private CallNode current;

  private final Queue pending;

  private CallNode root;
}
