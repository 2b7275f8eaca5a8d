package lorviDex.metering;

import lorviDex.message.Message;
import lorviDex.sender.PacketSender;

/**
 * Takes the meter messages of a console and asks for them through a packet sender, which may be
 * replaced when the connection changes.
 */
public interface MeterHandler {
    void setSender(PacketSender sender);

    void onMessage(Message message);
}
