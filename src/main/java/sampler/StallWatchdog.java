/*
 * A background thread that writes a stall report whenever it sleeps through a full interval
 * without being interrupted. An interrupt restarts the cycle; otherwise reports repeat with
 * doubling waits, e.g. with a 1000 ms interval they come at 1000, 2000 and 4000 ms with suffixes
 * "", "-1" and "-2". stopRequested is checked only when a cycle restarts after an interrupt.
 */
package sampler;

import java.io.File;

final class StallWatchdog extends Thread
{
    private int stallCount;

    volatile boolean stopRequested;

    protected StallWatchdog()
    {
        super("Sampler watchdog thread");
    }

    @Override
    public final void run()
    {
        while (!stopRequested)
        {
            stallCount = 0;
            
            long sleep = SamplerConfig.watchdogInterval;

            for (;;)
            {
                try
                {
                    Thread.sleep(sleep);
                }
                catch (InterruptedException e)
                {
                    break;
                }
                
                // This equals the total time since the cycle began, because each later sleep
                // matches the time already elapsed.
                long stallTime = SamplerConfig.watchdogInterval << stallCount;
                
                SamplerContext.log.warn("The watchdog detected that execution has been stalled for " + stallTime + " ms.");
                
                String suffix = stallCount == 0 ? "" : "-" + stallCount;
                
                File file = ReportWriter.writeReport("Stall report", String.format(", stalled for at least %d ms", stallTime), "stall-reports", "stall-", suffix);

                if (file == null)
                {
                	SamplerContext.log.warn("Stall report creation failed.");
                }
                else
                {
                	SamplerContext.log.info("Stall report created at " + file + ".");
                }
                
                sleep = SamplerConfig.watchdogInterval << stallCount;
                stallCount++;
            }
        }
    }
}
