package lorviDex.model;

import lorviDex.sources.SourceSelection;
import lorviDex.strips.ChannelStrip;

/**
 * The strips of a mixer model together with the routing sources they can take.
 */
public interface StripList {
    /**
     * The source selection of a strip's input; link picks one of the strip's inputs, -1 for the
     * one in use.
     */
    SourceSelection selectionFor(ChannelStrip strip, int link);
}
