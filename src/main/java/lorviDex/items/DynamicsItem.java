package lorviDex.items;

import lorviDex.bus.Bus;
import lorviDex.control.Control;
import lorviDex.param.Parameter;

/**
 * A compressor or limiter of a strip, with its gain reduction meter, its state meter and its
 * side-chain filter switch.
 */
public class DynamicsItem extends Control {
    /** The state meter of the section; set by the builder. */
    public Bus bus;
    protected Parameter<Boolean> filter;
    /** The corner of the side-chain filter, in kHz, while the filter is on. */
    protected float filterFrequency;

    public DynamicsItem(Bus gainReduction) {
        super(gainReduction);
    }

    /** Sets the side-chain filter switch and the corner it filters at. */
    public void setFilter(Parameter<Boolean> filter, float frequency) {
        this.filter = filter;
        this.filterFrequency = frequency;
        this.bind("filter", filter);
    }

    public Parameter<Boolean> getFilter() {
        return filter;
    }

    public float getFilterFrequency() {
        return filterFrequency;
    }
}
