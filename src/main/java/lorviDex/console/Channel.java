package lorviDex.console;

import lorviDex.control.BandShape;

/**
 * The strip of a channel as its EQ mode switch sees it: the place the selected equaliser goes.
 */
public interface Channel {

    /** Puts the given equaliser in the strip's EQ slot. */
    void setEqualizer(BandShape equalizer);
}
