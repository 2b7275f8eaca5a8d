package lorviDex.gain;

import lorviDex.param.Parameter;

/**
 * The gain assistant of a session: the switch that has it set the input gains again (re-gain).
 */
public final class GainInfo {
    private final Parameter<Boolean> reGain;

    public GainInfo(Parameter<Boolean> reGain) {
        this.reGain = reGain;
    }

    /** The re-gain switch. */
    public Parameter<Boolean> getParameter() {
        return reGain;
    }
}
