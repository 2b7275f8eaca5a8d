package lorviDex.instrument;

import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;

/**
 * The ids of the console's master section inside one object of the object tree: main left and
 * right level, main mute, dim, monitor level, talkback, the output/bus balance control, oscillator
 * and solo, plus the id of the object's router. Consoles without one of them return 0.
 */
public abstract class Instrument extends BaseParam {

    public Instrument(Signal signal) {
        super(signal);
    }

    public abstract int getMainLeft();

    public abstract int getMainRight();

    public abstract int getMainMute();

    public abstract int getDim();

    public abstract int getMonitorLevel();

    public abstract int getTalkback();

    public abstract int getBalance();

    public abstract int getOscillator();

    public abstract int getSolo();

    /** The id of the object's router (the input patch). */
    public abstract int getRouterId();

    /**
     * Stand-in: the id of the object's table of the FX returns beyond the sends; not known to this
     * build, so there is none (-1).
     */
    public int fxRackAddress() {
        return -1;
    }
}
