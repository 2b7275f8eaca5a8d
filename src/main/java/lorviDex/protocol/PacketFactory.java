package lorviDex.protocol;

import lorviDex.message.ParameterMessage;

/**
 * Makes the packets of a console session: new packets by type, the reusable value message, and
 * packets made ready for sending (sequence and addressing filled in).
 */
public interface PacketFactory {

    /** The one value message that every value send fills and sends. */
    ParameterMessage getParameterMessage();

    <T extends Message> T newPacket(int type);

    /** A new packet of the type for the item at an offset (a channel, a slot). */
    <T extends Message> T newIndexedPacket(int type, int offset);

    ParameterMessage prepareMessage(ParameterMessage message);

    <T extends Message> T preparePacket(T packet);

    /** The code the console uses on the wire for a packet type. */
    byte typeCode(int type);
}
