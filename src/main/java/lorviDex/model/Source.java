package lorviDex.model;

import lorviDex.strips.ChannelStrip;

/**
 * Finds the part of a strip a view works on (its gate, its dynamics, one of its EQs ...).
 *
 * @param <T> the part
 */
public interface Source<T> {

    /** The part of the strip, or null where the strip has none. */
    T load(ChannelStrip strip);
}
