package lorviDex.dsp;

import lorviDex.bus.Bus;
import lorviDex.control.Control;
import lorviDex.param.Parameter;
import lorviDex.wrap.ParamWrapper;

/**
 * A dynamics section of a strip that also carries the strip's on switch, level, offset, tap, pan
 * and stereo switch; each value is bound in the node under its name.
 */
public class Dynamics extends Control {
    /** The meter of the section. */
    public Bus bus;
    protected Parameter<Boolean> on;
    protected Parameter<Float> level;
    protected Parameter<Float> offset;
    protected Parameter<Float> tap;
    protected Parameter<Float> pan;
    protected Parameter<Float> gain;
    protected ParamWrapper stereo;
    /** The pan value of a stereo strip's centre. */
    protected float centre;

    public final void setOn(Parameter<Boolean> on) {
        this.on = on;
        this.bind("on", on);
    }

    public final void setLevel(Parameter<Float> level) {
        this.level = level;
        this.bind("level", level);
    }

    public final void setOffset(Parameter<Float> offset) {
        this.offset = offset;
        this.bind("offset", offset);
    }

    public final void setTap(Parameter<Float> tap) {
        this.tap = tap;
        this.bind("tap", tap);
    }

    public final void setPan(Parameter<Float> pan) {
        this.pan = pan;
        this.bind("pan", pan);
    }

    public final void setGain(Parameter<Float> gain) {
        this.gain = gain;
        this.bind("gain", gain);
    }

    /** The stereo switch, and the pan value that stands for the centre while it is on. */
    public final void setStereo(ParamWrapper stereo, float centre) {
        this.stereo = stereo;
        this.centre = centre;
        this.bind("stereo", stereo);
    }
}
