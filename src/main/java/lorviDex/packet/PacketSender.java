/*
 * Wraps a Signal with a fixed base id and two fixed codes. sendPacket frames raw data into a
 * Message and posts it to the bus outbox with this sender as the source.
 */
package lorviDex.packet;

import lorviDex.bus.MessageBus;
import lorviDex.stream.ByteStream;
import lorviDex.frame.Frame;
import lorviDex.protocol.Message;
import lorviDex.signal.Signal;
import lorviDex.hc.ShiftTextIds;

public class PacketSender extends ShiftTextIds {

    public PacketSender(Signal signal1) {
        super(signal1);
    }

    @Override
    public final int getBaseId() {
        return 4096;
    }


    public int requestCode() {
        return 4243;
    }

    public int ackCode() {
        return 4244;
    }

    public void sendPacket(Frame packet, byte[] data, MessageBus dispatcher) {
        var msg = new Message();
        msg.header.command = 5 + 5;
        var os = new ByteStream(4 + data.length);
        // The payload is the frame's sequence and header, each written as an int, followed by the
        // data bytes.
        os.writeInt(packet.sequence);
        os.writeInt(packet.header());
        os.writeBytes(data);
        msg.payload = os.toArray();
        dispatcher.outbox.post(msg, this);
    }

}
