package lorviDex.relay;

import lorviDex.sender.PacketSender;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the latest packet of each channel in a sender's resend queue: a new packet for a channel
 * takes the place of the one before. Packets go out as given.
 */
public final class PacketRelay {
    private final PacketSender sender;
    private final Map<Integer, byte[]> current = new HashMap<>();

    public PacketRelay(PacketSender sender) {
        this.sender = sender;
    }

    public synchronized void send(int channel, byte[] data) {
        byte[] previous = current.put(channel, data);
        if (previous != null) {
            sender.dequeue(previous);
        }
        sender.enqueue(data);
    }
}
