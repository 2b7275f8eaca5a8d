package lorviDex.session;

import lorviDex.message.Message;
import lorviDex.sender.PacketSender;

import java.util.ArrayList;
import java.util.List;

/**
 * The meter subscriptions of a session: the requests that ask the console for meter data, renewed
 * by the packet sender they are attached to, and the handling of the meter messages that come
 * back. A console family supplies the requests and the decoding.
 */
public abstract class Session {
    private final List<byte[]> requests;
    private PacketSender sender;

    protected Session(List<byte[]> requests) {
        this.requests = new ArrayList<>(requests);
    }

    /** Starts the subscriptions on the sender, which repeats them until {@link #reset}. */
    public final synchronized void attach(PacketSender sender) {
        this.sender = sender;
        for (byte[] request : requests) {
            sender.enqueue(request);
        }
    }

    /** Stops the subscriptions. */
    public final synchronized void reset() {
        if (sender != null) {
            for (byte[] request : requests) {
                sender.dequeue(request);
            }
            sender = null;
        }
    }

    /** Takes one meter message of the console. */
    public abstract void handleMeters(Message message);
}
