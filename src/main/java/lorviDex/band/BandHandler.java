package lorviDex.band;

import lorviDex.control.BandShape;
import lorviDex.model.Source;

import lorviDex.strips.ChannelStrip;

/**
 * Gives the band object of a channel strip that an editor works on (the strip's PEQ, GEQ ...).
 */
public interface BandHandler extends Source<BandShape> {

    /** The band object of the strip that the editor edits. */
    Object getValue(ChannelStrip strip);

    /** The band object, where {@link #getValue} gives one. */
    @Override
    default BandShape load(ChannelStrip strip) {
        final Object value = this.getValue(strip);
        return value instanceof BandShape ? (BandShape) value : null;
    }
}
