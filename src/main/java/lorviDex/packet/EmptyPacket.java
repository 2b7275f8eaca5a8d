/*
 * Wraps a Signal as a BaseParam and adds nothing more.
 */
package lorviDex.packet;

import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;

public final class EmptyPacket extends BaseParam {
    public EmptyPacket(Signal signal1) {
        super(signal1);
    }
}
