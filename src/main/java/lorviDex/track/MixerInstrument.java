package lorviDex.track;

import lorviDex.instrument.Instrument;
import lorviDex.signal.Signal;

/**
 * Stand-in: the master section of a mixer engine's console, in its "Channel Mapper" object; which
 * ids that object gives its controls is not known to this build, so it gives none (0).
 */
public class MixerInstrument extends Instrument {

    public MixerInstrument(Signal signal) {
        super(signal);
    }

    /** The address of the object, under which its tables (such as the router at 4096) are kept. */
    public final String getBaseId() {
        return getPrefix();
    }

    @Override
    public int getMainLeft() {
        return 0;
    }

    @Override
    public int getMainRight() {
        return 0;
    }

    @Override
    public int getMainMute() {
        return 0;
    }

    @Override
    public int getDim() {
        return 0;
    }

    @Override
    public int getMonitorLevel() {
        return 0;
    }

    @Override
    public int getTalkback() {
        return 0;
    }

    @Override
    public int getBalance() {
        return 0;
    }

    @Override
    public int getOscillator() {
        return 0;
    }

    @Override
    public int getSolo() {
        return 0;
    }

    @Override
    public int getRouterId() {
        return 0;
    }
}
