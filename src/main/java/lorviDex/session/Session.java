package lorviDex.session;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.convert.Context;
import lorviDex.ranges.FloatRange;
import lorviDex.message.Message;
import lorviDex.params.ParameterFactory;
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

    /**
     * The parameter factory and the channel layout of the console whose model made this session
     * ({@link DataSource#createSession}); null for a session made without one.
     */
    public final ParameterFactory params;
    public final MixerBase mixer;
    /** The value ranges of the console's signal generator. */
    public final Limits limits = new Limits();

    protected Session(List<byte[]> requests) {
        this(requests, null);
    }

    protected Session(List<byte[]> requests, DataSource<?> source) {
        this.requests = new ArrayList<>(requests);
        this.params = source == null ? null : source.params;
        this.mixer = source == null ? null : source.mixer;
    }

    /**
     * The ranges of a signal generator's level and balance; their scales are not known to this
     * build, so both run over a plain 0 to 1 range.
     */
    public static final class Limits {
        public final Context levelLimit = new FloatRange(0f, 1f, 0.01f, "", "Level", 0f);
        public final Context balanceLimit = new FloatRange(0f, 1f, 0.01f, "", "Balance", 0f);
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
