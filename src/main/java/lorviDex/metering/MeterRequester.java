package lorviDex.metering;

import lorviDex.sender.PacketSender;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The meter subscriptions of a session, by meter id: each request packet is handed to the packet
 * sender, which repeats it until the subscription is cancelled.
 */
public final class MeterRequester {
    private final PacketSender sender;
    private final Map<Integer, byte[]> requests = new LinkedHashMap<>();

    public MeterRequester(PacketSender sender) {
        this.sender = sender;
    }

    /** Takes over the subscriptions of a previous requester onto a new sender. */
    public MeterRequester(PacketSender sender, MeterRequester previous) {
        this(sender);
        if (previous != null) {
            synchronized (previous) {
                for (Map.Entry<Integer, byte[]> request : previous.requests.entrySet()) {
                    previous.sender.dequeue(request.getValue());
                    this.send(request.getKey(), request.getValue());
                }
                previous.requests.clear();
            }
        }
    }

    /** Subscribes to a meter; a subscription with the same id is replaced. */
    public synchronized void send(int id, byte[] packet) {
        this.cancel(id);
        this.requests.put(id, packet);
        this.sender.enqueue(packet);
    }

    public synchronized void cancel(int id) {
        final byte[] packet = this.requests.remove(id);
        if (packet != null) {
            this.sender.dequeue(packet);
        }
    }

    public synchronized void cancelAll() {
        for (byte[] packet : this.requests.values()) {
            this.sender.dequeue(packet);
        }
        this.requests.clear();
    }
}
