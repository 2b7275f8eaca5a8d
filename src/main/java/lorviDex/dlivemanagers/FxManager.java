package lorviDex.dlivemanagers;

import lorviDex.packet.PacketSender;
import lorviDex.signal.Signal;

/** An FX manager object of a dLive console ("FX Manager n"). */
public class FxManager extends PacketSender {
    public FxManager(Signal signal) {
        super(signal);
    }
}
