/*
 * A named group holding EntryInfo objects, written by ProfileData.writeModules.
 */
package sampler;

import java.util.List;

public final class GroupInfo
{
  public String name;

  public List entries;
}
