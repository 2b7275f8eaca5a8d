package lorviDex.analysis;

import lorviDex.param.Parameter;

/**
 * The real-time analyser of a mixer: the spectrum of the channel it listens to, one level per
 * band, as the console sends it.
 */
public abstract class Analyzer {
    /** The band levels in dB, lowest band first; the array is filled in place and then fired. */
    public Parameter<float[]> spectrum;
}
