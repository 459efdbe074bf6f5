/*
 * Immutable per-class entry of a thread profile: class id, method count, and LineStat and
 * SampleStat arrays that ProfileData writes length-prefixed.
 */
package sampler;

public final class ClassProfile
{
  public final int classId;

  public final int methodCount;

  public final LineStat[] methods;

  public final SampleStat[] lineInfos;

  public ClassProfile(int classId, int methodCount, LineStat[] methods, SampleStat[] lineInfos)
  {
    this.classId = classId;
    this.methodCount = methodCount;
    this.methods = methods;
    this.lineInfos = lineInfos;
  }
}
