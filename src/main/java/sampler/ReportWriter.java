/*
 * Dumps the stack of every live thread into a timestamped text file under the game directory,
 * returning the file so the caller can report where it went.
 */
package sampler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class ReportWriter
{
    /**
     * Writes <game dir>/<dirName>/<prefix><time><suffix>.txt: a line of title, time and detail,
     * then every live thread with its state and stack. Returns the file, or null on failure.
     */
    static File writeReport(String title, String detail, String dirName, String prefix, String suffix)
    {
        // One Date feeds both the file name and the header line, so both show the same second.
        Date now = new Date();
        File dir = new File(SamplerContext.access.getGameDir(), dirName);
        File file = new File(dir, prefix + new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(now) + suffix + ".txt");
        // detail is appended straight after the time with no separator, so callers supply their
        // own leading text, such as ", stalled for at least 800 ms".
        StringBuilder report = new StringBuilder(title + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now) + detail + "\n");

        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet())
        {
            report.append("\n\"" + entry.getKey().getName() + "\" " + entry.getKey().getState() + "\n");

            for (StackTraceElement frame : entry.getValue())
            {
                report.append("\tat " + frame + "\n");
            }
        }

        // The directory must exist before FileOutputStream opens the file, or the open fails.
        dir.mkdirs();

        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))
        {
            out.write(report.toString());
            return file;
        }
        catch (IOException e)
        {
            // Any write error becomes a null result instead of an exception, so callers must check
            // for null.
            return null;
        }
    }
}
