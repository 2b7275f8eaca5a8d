package lorviDex.control;

import lorviDex.message.ParameterMessage;
import lorviDex.protocol.Message;
import lorviDex.protocol.StatusMessage;
import lorviDex.transport.Connection;

/**
 * Takes what a console session receives: value changes, status reports and other packets, and
 * the opening and closing of the session's connection.
 */
public interface MessageListener {

    void onParameter(ParameterMessage message);

    void onStatus(StatusMessage status);

    /** A packet of any other kind, such as the console's model information. */
    void onPacket(Message packet);

    void onOpened(Connection connection);

    void onClosed(Connection connection);
}
