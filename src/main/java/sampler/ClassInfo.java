/*
 * Mutable record of one class's names, flags, signature, interfaces and optional source bytes,
 * written by ProfileData.writeClasses.
 */
package sampler;

import java.util.Set;

public final class ClassInfo
{
  public String name;

  public String superName;

  public int flags;

  public String sourceFile;
  public String sourceName;

  public byte[] sourceData;

  public String signature;

  public Set interfaces;
}
