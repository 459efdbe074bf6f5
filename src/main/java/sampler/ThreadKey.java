/*
 * Identifies a sampled thread by its identity hash code and name; equality needs both, while
 * hashing uses only the hash code.
 */
package sampler;

public final class ThreadKey
{
  public final String name;

  private final int id;

  public ThreadKey(Thread thread)
  {
    // A thread renamed after its key was built yields a key unequal to the earlier one.
    this(thread.hashCode(), thread.getName());
  }

  private ThreadKey(int id, String name)
  {
    if (name == null) throw new NullPointerException("Invalid name");

    this.name = name;
    this.id = id;
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other instanceof ThreadKey)
    {
      ThreadKey key = (ThreadKey)other;

      if (id == key.id)
      {
        if (name.equals(key.name)) return true;
      }
    }

    return false;
  }

  @Override
  public final int hashCode()
  {
    return id;
  }
}
