/*
 * Immutable min, max, average, count and recursion flag for one sample statistic, written by
 * ProfileData.writeSampleStat.
 */
package sampler;

public final class SampleStat
{
  public final double min;

  public final double max;

  public final double average;

  public final int count;

  public final boolean recursive;

  public SampleStat(double min, double max, double average, int count, boolean recursive)
  {
    this.min = min;
    this.max = max;
    this.average = average;
    this.count = count;
    this.recursive = recursive;
  }
}
