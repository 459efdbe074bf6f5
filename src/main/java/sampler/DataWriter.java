/*
 * Deflates a byte array in zlib format into an in-memory buffer.
 */
package sampler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

public final class DataWriter
{
  /**
   * The zlib-deflated bytes of data.
   */
  public static ByteArrayOutputStream compress(byte[] data)
  throws IOException
  {
    ByteArrayOutputStream result = new ByteArrayOutputStream();
    DeflaterOutputStream out = new DeflaterOutputStream(result);

    out.write(data);
    // Closing finishes the deflater and writes the final block; without it the buffer would hold
    // an incomplete stream.
    out.close();

    return result;
  }
}
