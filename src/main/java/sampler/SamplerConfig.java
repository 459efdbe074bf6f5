package sampler;

public final class SamplerConfig
{
    /** The stall watchdog's interval in milliseconds. */
    public static int watchdogInterval = 1000;
}
