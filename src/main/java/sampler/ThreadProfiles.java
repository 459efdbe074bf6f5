/*
 * Holds the ThreadProfile list that ProfileData.writeThreadProfiles writes, count first.
 */
package sampler;

import java.util.ArrayList;
import java.util.List;

public final class ThreadProfiles
{
  public final List threads = new ArrayList();
}
