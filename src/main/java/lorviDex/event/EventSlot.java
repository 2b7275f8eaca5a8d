package lorviDex.event;

import lorviDex.device2.Endpoint;
import lorviDex.ev.ExpanderSlotIds;
import lorviDex.ha.SlotIds;
import lorviDex.signal.Signal;

import java.io.IOException;

/**
 * The gate object of a strip as the dLive strip builders use it: its ids, and the message that
 * the strip's model selector sends to the console through it.
 */
public class EventSlot extends ExpanderSlotIds {

    public EventSlot(final Signal signal, final SlotIds source) {
        super(signal, source);
    }

    /**
     * Sends a message of this object to the console at the endpoint. How the console's messages
     * are framed is not part of this build, so sending fails.
     */
    public void send(final byte[] message, final Endpoint route) throws IOException {
        throw new IOException("not supported in this build");
    }
}
