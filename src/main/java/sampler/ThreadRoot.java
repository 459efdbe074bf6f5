/*
 * Wraps a thread's root CallNode; the copy constructor deep-copies the whole tree.
 */
package sampler;

public final class ThreadRoot
{
  public CallNode root;

  public ThreadRoot(CallNode root)
  {
    this.root = root;
  }

  public ThreadRoot(ThreadRoot other)
  {
    this(new CallNode(other.root));
  }
}
