package lorviDex.solo;

import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;

/**
 * The solo state of a whole mixer, read from the solo switch of each strip.
 */
public final class SoloState {
    private final DataSource<?> source;

    public SoloState(DataSource<?> source) {
        this.source = source;
    }

    /** Whether any strip is soloed. */
    public boolean isSoloed() {
        for (ChannelStrip strip : source.strips) {
            if (strip.enabledState != null && Boolean.TRUE.equals(strip.enabledState.getValue())) {
                return true;
            }
        }
        return false;
    }

    /** Turns the solo of every soloed strip off. */
    public void clear() {
        for (ChannelStrip strip : source.strips) {
            if (strip.enabledState != null && Boolean.TRUE.equals(strip.enabledState.getValue())) {
                strip.enabledState.setValue(Boolean.FALSE, this);
            }
        }
    }
}
