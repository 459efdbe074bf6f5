/*
 * Serializes a ProfileResult into a binary snapshot: write emits a fixed header, builds the body
 * in memory, compresses it and writes the compressed length, uncompressed length and bytes.
 * writeBody gives each distinct qualified method name an index and writes that table, then per
 * thread a call-tree block whose byte size nodeSize predicts before writeNodes lays it out
 * breadth-first. Times are hit counts multiplied by a scale from the run's span and interval.
 */
package sampler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class ProfileWriter
{
  public static void write(DataOutputStream out, ProfileResult result)
  throws IOException
  {
    if (result == null) throw new NullPointerException("Invalid result");

    // writeBytes keeps only the low byte of each char, so the marker takes one byte per character.
    out.writeBytes("nBpRoFiLeR");

    out.writeByte(1);
    out.writeByte(1);

    out.writeInt(1);

    // The body is buffered because its compressed length must precede the compressed bytes.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);

    writeBody(dos, result);

    // Closing flushes the DataOutputStream so toByteArray sees every byte.
    dos.close();

    byte[] array = baos.toByteArray();

    int size = array.length;

    // compress
    baos = DataWriter.compress(array);

    // first int is the bytes to read, second int is the body size for decompression
    out.writeInt(baos.size());
    out.writeInt(size);

    baos.writeTo(out);

    out.writeInt(0);
  }

  private static void writeBody(DataOutputStream out, ProfileResult result)
  throws IOException
  {
    // calculate estimate to project usage
    double scale = (result.endTime - result.startTime)/(double)result.interval;

    out.writeInt(1);

    // times
    out.writeLong(result.startTime);
    out.writeLong(result.endTime);

    out.writeBoolean(false);

    // methods
    Collection threads = result.threads.values();

    // A HashSet dedupes methods across threads; its iteration order sets the ids, so ids are only
    // meaningful within one output.
    Set methods = new HashSet();

    for (Object value : threads)
    {
      ThreadRoot thread = (ThreadRoot)value;

      for (Iterator it = thread.root.iterator(); it.hasNext();)
      {
        CallNode node = (CallNode)it.next();

        methods.add(node.method.qualifiedName());
      }
    }

    out.writeInt(methods.size());

    Map functions = new HashMap();

    int id = 0;

    for (Object value : methods)
    {
      String qualified = (String)value;

      functions.put(qualified, id++);

      // The split relies on the method part holding no dot: "a.b.C.run" gives class "a.b.C" and
      // method "run", and a suffix such as "run:42" stays with the method.
      int split = qualified.lastIndexOf('.');

      String className = qualified.substring(0, split);
      String methodName = qualified.substring(split + 1);

      out.writeUTF(className);
      out.writeUTF(methodName);

      out.writeUTF("");
    }

    // threads
    out.writeInt(result.threads.size());

    id = 0;

    for (Object value : result.threads.entrySet())
    {
      Map.Entry entry = (Map.Entry)value;

      ThreadKey key = (ThreadKey)entry.getKey();
      ThreadRoot thread = (ThreadRoot)entry.getValue();

      CallNode root = thread.root;

      // id
      out.writeInt(id++);

      // name
      out.writeUTF(key.name);

      out.writeBoolean(false);

      // serialized size of the call tree
      int size = nodeSize(root);

      out.writeInt(size);
      // Remembers the stream position so the assertion can check that writeNodes wrote exactly the
      // promised size.
      int start = out.size();
      writeNodes(out, root, scale, functions, size);

      assert out.size() - start == size : "expected " + size + ", got " + (out.size() - start);

      // node size
      out.writeInt(18);

      // E.g. span 10000 and interval 10 give scale 1000.0, so a root with 5 hits yields
      // 5*1000.0*1000.0 = 5000000.
      long totalTime = (long)(root.hits*scale*1000.0);

      out.writeLong(result.endTime*1000l - result.startTime*1000l);
      out.writeLong(totalTime);

      out.writeDouble(0);
      out.writeDouble(0);

      out.writeLong(result.endTime*1000l - result.startTime*1000l);
      out.writeLong(totalTime);

      out.writeLong(result.endTime*1000l - result.startTime*1000l);
      out.writeLong(totalTime);

      // hits
      out.writeLong(root.hits);

      out.writeBoolean(true);
    }
  }

  /**
   * Counts the subtree's nodes and derives the exact byte length writeNodes will produce; e.g. 4
   * nodes take 4*18 + 3*3 = 81 bytes, since only non-root nodes are pointed to by an offset.
   */
  private static int nodeSize(CallNode root)
  {
    int count = 0;

    for (Iterator it = root.iterator(); it.hasNext(); it.next()) ++count;

    // per node: id 2, hits 4, total 5, self 5, children length 2;
    // plus a 3 byte offset for every node but the root
    int size = count*18 + (count - 1)*3;

    // offsets take 4 bytes when the tree is larger than 0xFFFFFF
    if (size > 0xFFFFFF) size += count - 1;

    return size;
  }

  /**
   * Writes nodes breadth-first, each as 18 bytes plus one offset per child giving that child's
   * position from the root record. Offsets are assigned when children are queued, and nodes are
   * written in the same queue order, so each offset lands on its record; e.g. a root with children
   * A (one child) and B: A at 24, B at 45, A's child at 63.
   */
  private static void writeNodes(DataOutputStream out, CallNode root, double scale, Map functions, int size)
  throws IOException
  {
    assert root != null;

    Queue nodes = new ArrayDeque();

    nodes.add(root);

    // bytes per child offset
    int parentSize = size <= 0xFFFFFF ? 3 : 4;

    // Position of the next unassigned record: just past the root, whose size is 18 plus its
    // offsets.
    int offset = 18 + root.children.size()*parentSize;

    CallNode node;

    while ((node = (CallNode)nodes.poll()) != null)
    {
      Integer id = (Integer)functions.get(node.method.qualifiedName());

      if (id == null) throw new IllegalStateException("can't find id for " + node.method.qualifiedName());

      // id [short]
      out.writeShort(id);

      // hits [int]
      out.writeInt((int)node.hits);

      // total time
      writeTime(out, (long)(scale*node.hits*1000.0));

      // Self time is the hits not covered by children; the assertion keeps it non-negative.
      long children = 0;

      for (Object value : node.children.values()) children += ((CallNode)value).hits;

      assert children <= node.hits;

      // self time
      writeTime(out, (long)(scale*(node.hits - children)*1000.0));

      // children length [short] (0 for no children)
      out.writeShort(node.children.size());

      for (Object value : node.children.values())
      {
        CallNode child = (CallNode)value;

        // child offset
        if (parentSize == 3)
        {
          assert offset <= 0xFFFFFF;

          // Three big-endian bytes; write keeps only the low 8 bits of each shifted value.
          out.write(offset >>> 16);
          out.write(offset >>> 8);
          out.write(offset);
        }
        else out.writeInt(offset);

        offset += 18 + child.children.size()*parentSize;

        nodes.add(child);
      }
    }
  }

  /**
   * Writes the low 40 bits of time as five big-endian bytes, matching the 5-byte fields counted in
   * nodeSize; higher bits are dropped.
   */
  private static void writeTime(DataOutputStream out, long time)
  throws IOException
  {
    out.write((int)(time >>> 32));
    out.write((int)(time >>> 24));
    out.write((int)(time >>> 16));
    out.write((int)(time >>> 8));
    out.write((int)time);
  }
}
