/*
 * Immutable line range, byte offset, length and inlined flag; writeLineStat writes the first three
 * signed and the length unsigned.
 */
package sampler;

public final class LineStat
{
  public final int lineStart;

  public final int lineEnd;

  public final int byteOffset;

  public final int length;

  public final boolean inlined;

  public LineStat(int lineStart, int lineEnd, int byteOffset, int length, boolean inlined)
  {
    this.lineStart = lineStart;
    this.lineEnd = lineEnd;
    this.byteOffset = byteOffset;
    this.length = length;
    this.inlined = inlined;
  }
}
