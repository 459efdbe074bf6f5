package sampler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import launch.Launcher;

import org.junit.Test;

public class StallWatchdogTest
{
	/** The reports by their numbered suffix. */
	private static Map<String, String> reports(File dir) throws Exception
	{
		Map<String, String> result = new TreeMap<String, String>();

		for (File file : dir.exists() ? dir.listFiles() : new File[0])
		{
			// Each report is keyed by what follows its timestamp: "" for the first, "-1" and "-2"
			// for later ones; the TreeMap keeps the keys sorted.
			result.put(file.getName().replaceAll("^stall-\\d{4}-\\d\\d-\\d\\d_\\d\\d\\.\\d\\d\\.\\d\\d(.*)\\.txt$", "$1"), new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		}

		return result;
	}

	@Test
	public void aStalledServerIsReportedUntilItTicksAgain() throws Exception
	{
		File dir = new File("stall-reports");

		// Clears reports from earlier runs so the exact set asserted below holds.
		for (File file : dir.exists() ? dir.listFiles() : new File[0])
		{
			file.delete();
		}

		// Set before the launcher starts the server and, through serverStarted, its watchdog.
		SamplerConfig.watchdogInterval = 200;
		Launcher launcher = new Launcher(false);
		Thread.sleep(600);
		assertTrue(reports(dir).isEmpty());

		// Reports at 200, 400 and 800 ms; the tick ends before 1600.
		launcher.lines.add("sleep 1200");
		// 2000 ms gives the 1200 ms sleep and the normal ticks after it time to finish.
		Thread.sleep(2000);
		Map<String, String> reports = reports(dir);
		assertEquals(Arrays.asList("", "-1", "-2"), Arrays.asList(reports.keySet().toArray()));
		String last = reports.get("-2");
		// The report's detail, appended after the time, names the last wait of 800 ms.
		assertTrue(last, last.matches("(?s)Stall report [-\\d]+ [:\\d]+, stalled for at least 800 ms\n.*"));
		assertTrue(last, last.matches("(?s).*\n\"Server thread\" TIMED_WAITING\n\tat \\S*java\\.lang\\.Thread\\.sleep.*"));

		launcher.stop();
		// Stopping fires the server-stopping event, after which the watchdog thread must end
		// within a second.
		SamplerContext.watchdog.join(1000);
		assertFalse(SamplerContext.watchdog.isAlive());
	}
}
