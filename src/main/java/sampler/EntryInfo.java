/*
 * Mutable name, signature and descriptor of one entry in a GroupInfo.
 */
package sampler;

public final class EntryInfo
{
  public String name;

  public String signature;

  public String descriptor;
}
