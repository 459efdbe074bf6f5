/*
 * Builds two small call trees, writes them with ProfileWriter, and parses the result back byte by
 * byte. The file is a fixed header followed by a zlib-compressed body. The body holds timing
 * fields, a method table and one node block per thread, in which each node points to its children
 * by byte offset.
 */
package sampler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;

import org.junit.Test;

public class ProfileWriterTest
{
  /**
   * Every node's method is a.B.<method>, so the five distinct names give five method-table
   * entries; each node is registered in its parent's children map under its method.
   */
  private static CallNode node(CallNode parent, String method, long hits)
  {
    CallNode node = new CallNode(new StackTraceElement("a.B", method, "B.java", 1));
    node.hits = hits;
    if (parent != null) parent.children.put(node.method, node);
    return node;
  }

  /** Checks the node at offset and, through its child offsets, the nodes below it. */
  private static void checkNode(byte[] nodes, int offset, CallNode node, List methods)
  throws Exception
  {
    // The stream runs from the offset to the end of the thread's block, since child offsets count
    // from the block's start.
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(nodes, offset, nodes.length - offset));

    // The method is stored as a 2-byte index into the method table read earlier.
    assertEquals(node.method.qualifiedName(), methods.get(in.readShort()));
    assertEquals(node.hits, in.readInt());
    // Ten bytes of per-node fields that this test skips.
    in.skipBytes(10);
    assertEquals(node.children.size(), in.readShort());

    for (Iterator it = node.children.values().iterator(); it.hasNext();)
    {
      // A child offset is 3 bytes: a high byte, then a 16-bit low part. For example, 00 00 12
      // gives 18, the second node. Children are checked in the map's iteration order, so the
      // writer must emit them in that order.
      checkNode(nodes, in.readUnsignedByte() << 16 | in.readUnsignedShort(), (CallNode)it.next(), methods);
    }
  }

  @Test
  public void writesHeaderMethodsAndNodeTrees()
  throws Exception
  {
    CallNode main = node(null, "main", 10);
    node(node(main, "run", 6), "sleep", 2);
    node(main, "tick", 3);
    CallNode worker = node(null, "work", 4);

    Map threads = new HashMap();
    threads.put(new ThreadKey(new Thread("main")), new ThreadRoot(main));
    threads.put(new ThreadKey(new Thread("worker")), new ThreadRoot(worker));

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // 1000 and 11000 come back as the body's two longs; the 10 is not read here.
    ProfileWriter.write(new DataOutputStream(bytes), new ProfileResult(1000, 11000, 10, threads));

    DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    // The header is a 10-byte magic, two version bytes, an int 1, the compressed and raw lengths,
    // the compressed bytes, and a trailing int 0 that ends the file.
    byte[] header = new byte[10];
    in.readFully(header);
    assertEquals("nBpRoFiLeR", new String(header, "US-ASCII"));
    assertEquals(1, in.readByte());
    assertEquals(1, in.readByte());
    assertEquals(1, in.readInt());
    byte[] compressed = new byte[in.readInt()];
    byte[] raw = new byte[in.readInt()];
    in.readFully(compressed);
    assertEquals(0, in.readInt());
    assertEquals(-1, in.read());

    // Inflating into a buffer sized by the stored raw length must fill it exactly and finish the
    // stream.
    Inflater inflater = new Inflater();
    inflater.setInput(compressed);
    assertEquals(raw.length, inflater.inflate(raw));
    assertTrue(inflater.finished());

    DataInputStream body = new DataInputStream(new ByteArrayInputStream(raw));
    assertEquals(1, body.readInt());
    assertEquals(1000, body.readLong());
    assertEquals(11000, body.readLong());
    body.readBoolean();
    List methods = new ArrayList();

    // Each method entry is three UTF strings: the class, the method, and an empty third one.
    for (int i = body.readInt(); i > 0; i--)
    {
      methods.add(body.readUTF() + "." + body.readUTF());
      assertEquals("", body.readUTF());
    }

    // main, run, sleep, tick and work: five distinct methods.
    assertEquals(5, methods.size());
    assertEquals(2, body.readInt());
    Map written = new HashMap();

    for (int i = 0; i < 2; i++)
    {
      body.readInt();
      String name = body.readUTF();
      body.readBoolean();
      byte[] nodes = new byte[body.readInt()];
      body.readFully(nodes);
      written.put(name, nodes);
      // The 18 matches the node size traced in checkNode: 2 for the method, 4 for hits, 10 skipped
      // and 2 for the child count.
      assertEquals(18, body.readInt());
      body.skipBytes(9 * 8 + 1);
    }

    assertEquals(-1, body.read());
    // main's tree has four nodes (main, run, sleep, tick) of 18 bytes plus three 3-byte child
    // offsets: 72 + 9 = 81.
    assertEquals(4 * 18 + 3 * 3, ((byte[])written.get("main")).length);
    checkNode((byte[])written.get("main"), 0, main, methods);
    checkNode((byte[])written.get("worker"), 0, worker, methods);
  }
}
