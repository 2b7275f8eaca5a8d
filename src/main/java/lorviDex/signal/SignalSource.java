package lorviDex.signal;

/**
 * A point of a console's signal flow that a side chain can take its signal from (a channel, a
 * bus, a tap point); side chain source options carry it as their target.
 */
public interface SignalSource {
}
