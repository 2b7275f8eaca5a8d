package lorviDex.strips;

import lorviDex.help.HelpInfo;

/**
 * The peak and the RMS meter of a strip's level, for consoles that send both.
 */
public final class LevelMeters {
    public final HelpInfo peak = new HelpInfo();
    public final HelpInfo rms = new HelpInfo();
}
