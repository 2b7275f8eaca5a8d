package lorviDex.dynamicsparam;

import lorviDex.convert.Context;

/**
 * How a threshold of an expander is shown under a name of its own ("Upper Thr"). Its scale is not
 * known to this build, so it shows the value as the console holds it.
 */
public class ThresholdParam extends Context {
    private final String name;

    public ThresholdParam(String name) {
        super(0f);
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
