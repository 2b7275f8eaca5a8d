package lorviDex.builder;

import lorviDex.band.Bone;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.itemtree.MenuItem;
import lorviDex.param.Parameter;

/**
 * The input section of a strip as the input section builder fills it: its filters, its polarity
 * switch and further input values bound by key.
 */
public class InputParams extends DynamicsDevice {

    public final void setFilters(Bone[] filters) {
        this.setBones(filters);
    }

    public final void setPolarity(Parameter<Boolean> polarity) {
        this.setInvert(polarity);
    }

    public final MenuItem addControl(String key, Parameter<?> parameter) {
        return this.addOption(key, parameter);
    }
}
