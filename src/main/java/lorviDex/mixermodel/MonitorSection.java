package lorviDex.mixermodel;

import lorviDex.help.HelpInfo;

/**
 * The monitor section of a mixer whose meters arrive as OSC meter blobs: its left and right
 * meter, kept as the first of the model's extras.
 */
public final class MonitorSection {
    /** The left and right meter, in that order. */
    public final HelpInfo[] meters = {new HelpInfo(), new HelpInfo()};
}
