/*
 * Wraps a Signal as a BaseParam and exposes three fixed integer codes that never depend on state.
 */
package lorviDex.packet;

import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;

public class PacketCodes extends BaseParam {

    public PacketCodes(Signal signal1) {
        super(signal1);
    }

    public int opcodeA() {
        return 4096;
    }

    public int lengthCode() {
        return 260;
    }

    public int opcodeB() {
        return 4108;
    }
}
