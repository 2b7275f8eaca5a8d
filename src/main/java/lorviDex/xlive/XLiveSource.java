package lorviDex.xlive;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.value.Value;

/**
 * Stand-in: the X-Live SD-card recorder service a console session registers in its services; no
 * console family in this build registers one, so the blocks that look for it show and do nothing.
 * It holds the recorder state as plain in-memory values.
 */
public final class XLiveSource {
    /** The name of the current recording session. */
    public final Parameter<String> title = Observables.create("");
    /** Elapsed time of the current session in seconds. */
    public final Parameter<Integer> elapsed = Observables.create(0);
    /** Remaining recording time in seconds. */
    public final Parameter<Integer> remaining = Observables.create(0);
    /** Transport state: 0 stopped, 3 recording. */
    public final Parameter<Integer> transport = Observables.create(0);
    /** Play switch. */
    public final Parameter<Value> valueParam = Observables.create(Value.OFF);
    /** Add-marker switch. */
    public final Parameter<Boolean> titleParam = Observables.create(false);
}
