package lorviDex.dliveslots;

import lorviDex.ha.SlotIds;
import lorviDex.signal.Signal;
import lorviDex.strips.StripBase;

/**
 * The compressor object of a dLive strip with the AHFX racks, with its own settings object. Which
 * ids of the settings object the compressor models use is not known to this build, so they are
 * those of the standard compressor.
 */
public class CompressorStrip extends StripBase {
    /** The compressor's settings object. */
    public final CompressorSettings settings;

    public CompressorStrip(Signal signal, SlotIds source, CompressorSettings settings) {
        super(signal, source);
        this.settings = settings;
    }
}
