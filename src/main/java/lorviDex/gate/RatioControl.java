package lorviDex.gate;

import java.util.Objects;

import lorviDex.bus.Bus;
import lorviDex.control.Control;
import lorviDex.param.Parameter;

/**
 * A gate section that works as an expander below its threshold: its ratio value is the choice of
 * expander ratio (0 to 3 for 1.5, 2, 3 and 4), drawn by the console's gate graph.
 */
public class RatioControl extends Control {

    public RatioControl(Bus gainReduction, Parameter<Float> threshold, Parameter<Float> ratio) {
        super(gainReduction);
        setThreshold(Objects.requireNonNull(threshold, "threshold"));
        setRatio(Objects.requireNonNull(ratio, "ratio"));
    }
}
