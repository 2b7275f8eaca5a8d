package lorviDex.control;

import lorviDex.message.ParameterMessage;
import lorviDex.protocol.Message;
import lorviDex.protocol.StatusMessage;

/**
 * Takes what a console session receives: value changes, status reports and other packets.
 */
public interface MessageListener {

    void onParameter(ParameterMessage message);

    void onStatus(StatusMessage status);

    /** A packet of any other kind, such as the console's model information. */
    void onPacket(Message packet);
}
