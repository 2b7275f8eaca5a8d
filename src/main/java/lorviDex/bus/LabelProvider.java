package lorviDex.bus;

import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;

/**
 * Supplies the text a row of a strip list shows for a strip.
 */
public interface LabelProvider {
    /** The text of the row of the strip at the index of the list. */
    Parameter<String> labelFor(ChannelStrip strip, int index);
}
