/*
 * Mutable per-thread profile: id and name fixed at construction, plus ClassProfile, LineStat and
 * SampleStat lists that ProfileData.writeThreadProfiles writes in that order.
 */
package sampler;

import java.util.ArrayList;
import java.util.List;

public final class ThreadProfile
{
  public final int id;

  public final String name;

  public ThreadProfile(int id, String name)
  {
    this.id = id;
    this.name = name;
  }

  public final List classes = new ArrayList();

  public final List lines = new ArrayList();

  public final List stats = new ArrayList();
}
