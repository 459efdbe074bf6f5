/*
 * A node in a sampled call tree, holding a method key, a hit counter, an opaque payload and
 * children keyed by each callee's MethodKey. The copy constructor deep-copies a whole subtree
 * without recursion, and iterator walks the subtree through CallNodeIterator.
 */
package sampler;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;

public final class CallNode
{
  /**
   * Keyed by the child's MethodKey, so hits for the same callee under one parent share one child
   * node.
   */
  public final Map children = new HashMap();

  public final MethodKey method;

  public long hits;

  private Object payload;

  public CallNode(StackTraceElement trace)
  {
    this(new MethodKey(trace));
  }

  public CallNode(MethodKey key)
  {
    if (key == null) throw new NullPointerException("Invalid method");

    method = key;
  }

  /**
   * Copies method, hits and payload, then rebuilds every descendant; payload objects are shared by
   * reference, not cloned.
   */
  public CallNode(CallNode other)
  {
    this.method = other.method;
    this.hits = other.hits;
    this.payload = other.payload;

    if (other.children.isEmpty()) return;

    // The queue holds source and copy back to back, so each poll yields a source node and the
    // following remove yields its copy; leaf children are never queued.
    Queue remaining = new ArrayDeque();
    remaining.add(other);
    remaining.add(this);

    CallNode node;

    while ((node = (CallNode)remaining.poll()) != null)
    {
      // get the destination nodes from the next pair
      CallNode dest = (CallNode)remaining.remove();

      for (Object value : node.children.values())
      {
        CallNode child = (CallNode)value;

        CallNode copy = new CallNode(child.method);
        copy.hits = child.hits;
        copy.payload = child.payload;

        dest.children.put(child.method, copy);

        // schedule the children and destinations to be processed
        if (!child.children.isEmpty())
        {
          remaining.add(child);
          remaining.add(copy);
        }
      }
    }
  }

  public final void hit()
  {
    ++hits;
  }

  public final Iterator iterator()
  {
    return new CallNodeIterator(this);
  }

  @Override
  public final String toString()
  {
    return method + "@" + hits + "x";
  }
}
