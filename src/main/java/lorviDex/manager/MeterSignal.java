package lorviDex.manager;

import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;

/** The object of an Allen &amp; Heath console's object tree that sends the RTA meter stream. */
public class MeterSignal extends BaseParam {
    public MeterSignal(Signal signal) {
        super(signal);
    }
}
