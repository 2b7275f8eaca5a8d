package lorviDex.dynamics;

import java.util.Objects;

import lorviDex.bus.Bus;
import lorviDex.control.Control;
import lorviDex.param.Parameter;

/**
 * A compressor section whose graph marks the threshold either on the input axis (detector after
 * the fader) or on the output axis (before it).
 */
public class DynamicsControl extends Control {
    /** Whether the section works after the fader; its graph then marks the threshold vertically. */
    public final boolean postFader;

    public DynamicsControl(Bus gainReduction, Parameter<Float> threshold, boolean postFader) {
        super(gainReduction);
        setThreshold(Objects.requireNonNull(threshold, "threshold"));
        this.postFader = postFader;
    }
}
