package lorviDex.generator;

import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;

/** The signal generator manager object of an Allen &amp; Heath console, as the object registry names it. */
public class SignalGenerator extends BaseParam {
    public SignalGenerator(Signal signal) {
        super(signal);
    }
}
