package lorviDex.band;

import lorviDex.bus.Bus;
import lorviDex.param.Parameter;

/**
 * One band of a multiband dynamics effect: the meters before and after it, the crossover at its
 * upper edge, its on switch and its dynamics values, and its names.
 */
public interface BandSource {
    /** The level meter of the band's input. */
    Bus getInMeter();

    /** The level meter of the band's output or gain change. */
    Bus getOutMeter();

    /** The crossover frequency at the band's upper edge; null for the top band. */
    Parameter<Float> getCrossover();

    /** The band's on switch. */
    Parameter<Boolean> getEnabled();

    /** The make-up gain. */
    Parameter<Float> getGain();

    Parameter<Float> getThreshold();

    /** The ratio, or the third value of the band where the effect has no ratio. */
    Parameter<Float> getRatio();

    String getLabel();

    String getShortName();

    /** A value of the band changed. */
    void notifyChanged(Object source);
}
