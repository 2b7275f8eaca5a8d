package lorviDex.selection;

import lorviDex.channel6.DataSource;
import lorviDex.param.Parameter;
import lorviDex.sources.SourceSet;

/**
 * The sources a meter or analyser of a mixer can follow: the levels of the sources
 * ({@link #meters}) and the source picked ({@link #selection}), which follows the channel
 * selected on the mixer.
 */
public abstract class MeteredSelector implements SourceSet {
    /** The levels of the sources, in dB. */
    protected Parameter<float[]> meters;
    /** The source picked. */
    protected Parameter<Integer> selection;

    /** The value that holds the source picked. */
    protected final void setSelector(Parameter<Integer> selector) {
        this.selection = selector;
    }

    /** The channel with the index was selected on the mixer. */
    public abstract void onChannelChanged(int index, DataSource<?> provider);
}
