/*
 * Bundles what a profile export carries (identity strings, timing series, memory and GC snapshot,
 * frame table, classes, modules, settings, per-thread profiles and a ProfileResult) and supplies
 * static writers that serialize each part to a DataOutputStream. Each collection goes out as a
 * count followed by its elements, and each string as a byte-length prefix plus encoded bytes
 * through writeString. The write order is the format, so a reader must decode fields in exactly
 * this order.
 */
package sampler;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ProfileData
{
  public final String name;

  public final String version;

  public final String vendor;

  public final Date created;

  public final boolean complete;

  public final String description;

  public final Properties properties;

  public final double[] times;
  public final double[] values;

  public final double[] minValues;
  public final double[] maxValues;

  public final double[] weights;

  public final int threadCount;
  public final String[] args;

  public final MemorySnapshot memory;

  public final FrameTable frames;

  public final List classes;

  public final List modules;

  public final Map settings;

  public final ThreadProfiles threadProfiles;

  public final int sampleCount;

  public final ProfileResult result;

  /**
   * Stores each argument as given; arrays, lists, maps and the Properties are shared with the
   * caller, so the final fields fix the references but not their contents.
   */
  public ProfileData(String name, String version, String vendor, Date created, boolean complete, String description, Properties properties, double[] times, double[] values, double[] minValues, double[] maxValues, double[] weights, int threadCount, String[] args, MemorySnapshot memory, FrameTable frames, List classes, List modules, Map settings, ThreadProfiles threadProfiles, int sampleCount, ProfileResult result)
  {
    this.name = name;

    this.version = version;
    this.vendor = vendor;

    this.created = created;

    this.complete = complete;

    this.description = description;
    this.properties = properties;

    this.times = times;
    this.values = values;

    this.minValues = minValues;
    this.maxValues = maxValues;

    this.weights = weights;

    this.threadCount = threadCount;

    this.args = args;

    this.memory = memory;

    this.frames = frames;

    this.classes = classes;

    this.modules = modules;

    this.settings = settings;

    this.threadProfiles = threadProfiles;

    this.sampleCount = sampleCount;

    this.result = result;
  }

  /**
   * Writes the entry count, then each key and value; every key and value must be a String, or the
   * cast throws ClassCastException with the stream partly written.
   */
  public static void writeProperties(Properties properties, DataOutputStream out)
  throws IOException
  {
    DataWriter.writeVarInt(out, properties.size());

    for (Iterator it = properties.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry entry = (Map.Entry)it.next();

      String key = (String)entry.getKey();
      String value = (String)entry.getValue();

      writeString(key, out);
      writeString(value, out);
    }
  }

  /**
   * Writes the length, then each element as an 8-byte big-endian double from
   * DataOutputStream.writeDouble.
   */
  public static void writeDoubles(double[] values, DataOutputStream out)
  throws IOException
  {
    DataWriter.writeVarInt(out, values.length);

    for (double d : values) out.writeDouble(d);
  }

  public static void writeStrings(String[] values, DataOutputStream out)
  throws IOException
  {
    DataWriter.writeVarInt(out, values.length);

    for (String v : values) writeString(v, out);
  }

  /**
   * Writes heap and non-heap usage, class and thread counts, times, runtime memory, file counts
   * and CPU time, then the buffer-pool and collector lists, in a fixed order. Init and max use the
   * signed writer because MemoryUsage reports -1 for them when undefined; used and committed are
   * never negative.
   */
  public static void writeMemory(MemorySnapshot ms, DataOutputStream out)
  throws IOException
  {
    DataWriter.writeSignedVarLong(out, ms.heap.getInit());
    DataWriter.writeVarLong(out, ms.heap.getUsed());
    DataWriter.writeVarLong(out, ms.heap.getCommitted());
    DataWriter.writeSignedVarLong(out, ms.heap.getMax());

    DataWriter.writeSignedVarLong(out, ms.nonHeap.getInit());
    DataWriter.writeVarLong(out, ms.nonHeap.getUsed());
    DataWriter.writeVarLong(out, ms.nonHeap.getCommitted());
    DataWriter.writeSignedVarLong(out, ms.nonHeap.getMax());

    DataWriter.writeVarLong(out, ms.classesLoaded);
    DataWriter.writeVarLong(out, ms.classesUnloaded);

    DataWriter.writeVarLong(out, ms.threadCount);
    DataWriter.writeVarLong(out, ms.peakThreadCount);

    DataWriter.writeSignedVarLong(out, ms.startTime);
    DataWriter.writeSignedVarLong(out, ms.uptime);

    DataWriter.writeSignedVarLong(out, ms.totalMemory);
    DataWriter.writeSignedVarLong(out, ms.freeMemory);
    DataWriter.writeSignedVarLong(out, ms.maxMemory);
    DataWriter.writeSignedVarLong(out, ms.usedMemory);

    DataWriter.writeSignedVarLong(out, ms.openFiles);
    DataWriter.writeSignedVarLong(out, ms.maxFiles);

    DataWriter.writeVarLong(out, ms.cpuTime);

    // buffer pools
    DataWriter.writeVarInt(out, ms.bufferPools.size());

    // Per pool: name, count, then used memory as signed because BufferPoolMXBean returns -1 when
    // no estimate is available, then capacity.
    for (Object value : ms.bufferPools)
    {
      BufferPoolSnapshot pool = (BufferPoolSnapshot)value;

      writeString(pool.name, out);

      DataWriter.writeVarLong(out, pool.count);
      DataWriter.writeSignedVarLong(out, pool.used);
      DataWriter.writeVarLong(out, pool.capacity);
    }

    // collectors
    DataWriter.writeVarInt(out, ms.collectors.size());

    // Per collector: name, then count and time as signed because GarbageCollectorMXBean reports -1
    // when undefined, then the pool names with their own count.
    for (Object value : ms.collectors)
    {
      GcSnapshot collector = (GcSnapshot)value;

      writeString(collector.name, out);

      DataWriter.writeSignedVarLong(out, collector.collections);
      DataWriter.writeSignedVarLong(out, collector.collectionTime);

      DataWriter.writeVarInt(out, collector.poolNames.size());

      for (Object poolName : collector.poolNames) writeString((String)poolName, out);
    }
  }

  /**
   * Writes the string table first, then each record as id, line and its child values, each child
   * list preceded by its length.
   */
  public static void writeFrames(FrameTable frames, DataOutputStream out)
  throws IOException
  {
    List strings = frames.strings;

    DataWriter.writeVarInt(out, strings.size());

    for (Object value : strings) writeString((String)value, out);

    // write frame count
    DataWriter.writeVarInt(out, frames.records.size());

    for (Object value : frames.records)
    {
      FrameRecord frame = (FrameRecord)value;

      DataWriter.writeVarInt(out, frame.id);
      DataWriter.writeVarInt(out, frame.line);

      // children
      DataWriter.writeVarInt(out, frame.children.length);

      for (int child : frame.children) DataWriter.writeVarInt(out, child);
    }
  }

  public static void writeClasses(List classes, DataOutputStream out)
  throws IOException
  {
    DataWriter.writeVarInt(out, classes.size());

    for (Object value : classes)
    {
      ClassInfo info = (ClassInfo)value;

      writeString(info.name, out);
      writeString(info.superName, out);

      writeString(info.sourceFile, out);
      writeString(info.signature, out);

      DataWriter.writeVarInt(out, info.flags);

      // One boolean tells the reader whether a source name, byte length and raw bytes follow; a
      // class with only one of name or data set writes false and drops both.
      if (info.sourceName != null && info.sourceData != null)
      {
        out.writeBoolean(true);

        writeString(info.sourceName, out);
        DataWriter.writeVarInt(out, info.sourceData.length);
        out.write(info.sourceData);
      }
      else out.writeBoolean(false);

      // Interface names follow the set's iteration order.
      DataWriter.writeVarInt(out, info.interfaces.size());

      for (Object iface : info.interfaces) writeString((String)iface, out);
    }
  }

  /**
   * Writes the group count, then per group its name, entry count and each entry's name, signature
   * and descriptor.
   */
  public static void writeModules(List modules, DataOutputStream out)
  throws IOException
  {
    DataWriter.writeVarInt(out, modules.size());

    for (Iterator it = modules.iterator(); it.hasNext();)
    {
      GroupInfo group = (GroupInfo)it.next();

      writeString(group.name, out);

      DataWriter.writeVarInt(out, group.entries.size());

      for (Iterator it2 = group.entries.iterator(); it2.hasNext();)
      {
        EntryInfo entry = (EntryInfo)it2.next();

        writeString(entry.name, out);

        writeString(entry.signature, out);
        writeString(entry.descriptor, out);
      }
    }
  }

  public static void writeMap(Map map, DataOutputStream out)
  throws IOException
  {
    DataWriter.writeVarInt(out, map.size());

    for (Object o : map.entrySet())
    {
      Map.Entry entry = (Map.Entry)o;

      String name = (String)entry.getKey();
      String value = (String)entry.getValue();

      writeString(name, out);
      writeString(value, out);
    }
  }

  /**
   * Per thread: signed id and name, its class profiles (signed class id and method count, then
   * length-prefixed LineStat and SampleStat arrays), then its own LineStat and SampleStat lists,
   * each count-prefixed.
   */
  public static void writeThreadProfiles(ThreadProfiles profiles, DataOutputStream out)
  throws IOException
  {
    DataWriter.writeVarInt(out, profiles.threads.size());

    for (Iterator it = profiles.threads.iterator(); it.hasNext();)
    {
      ThreadProfile prof = (ThreadProfile)it.next();

      DataWriter.writeSignedVarInt(out, prof.id);

      writeString(prof.name, out);

      DataWriter.writeVarInt(out, prof.classes.size());

      for (Iterator it2 = prof.classes.iterator(); it2.hasNext();)
      {
        ClassProfile cprof = (ClassProfile)it2.next();

        DataWriter.writeSignedVarInt(out, cprof.classId);
        DataWriter.writeSignedVarInt(out, cprof.methodCount);

        DataWriter.writeVarInt(out, cprof.methods.length);

        for (LineStat line : cprof.methods) writeLineStat(line, out);

        DataWriter.writeVarInt(out, cprof.lineInfos.length);

        for (SampleStat line : cprof.lineInfos) writeSampleStat(line, out);
      }

      DataWriter.writeVarInt(out, prof.lines.size());

      for (Iterator it2 = prof.lines.iterator(); it2.hasNext();)
      {
        LineStat line = (LineStat)it2.next();

        writeLineStat(line, out);
      }

      DataWriter.writeVarInt(out, prof.stats.size());

      for (Iterator it2 = prof.stats.iterator(); it2.hasNext();)
      {
        SampleStat stat = (SampleStat)it2.next();

        writeSampleStat(stat, out);
      }
    }
  }

  /**
   * Line bounds and byte offset go through the signed writer so negative values survive; the
   * inlined flag takes one byte.
   */
  private static void writeLineStat(LineStat ls, DataOutputStream out)
  throws IOException
  {
    DataWriter.writeSignedVarInt(out, ls.lineStart);
    DataWriter.writeSignedVarInt(out, ls.lineEnd);

    DataWriter.writeSignedVarInt(out, ls.byteOffset);

    DataWriter.writeVarInt(out, ls.length);

    out.writeBoolean(ls.inlined);
  }

  /**
   * Min, max and average are raw 8-byte doubles; the recursion flag takes one byte.
   */
  private static void writeSampleStat(SampleStat ss, DataOutputStream out)
  throws IOException
  {
    out.writeDouble(ss.min);
    out.writeDouble(ss.max);

    out.writeDouble(ss.average);

    DataWriter.writeVarInt(out, ss.count);

    out.writeBoolean(ss.recursive);
  }

  /**
   * The prefix is the encoded byte count, not the character count, so a reader takes that many
   * bytes before decoding.
   */
  public static void writeString(String string, DataOutputStream out)
  throws IOException
  {
    byte[] data = Utf8Encoder.encode(string);

    DataWriter.writeVarInt(out, data.length);

    out.write(data);
  }
}
