package lorviDex.subscription;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in: the encoder of WING meter subscriptions; it keeps the pending requests, but their wire
 * format is not part of this build, so {@link #build} refuses.
 */
public final class RequestBuilder {
    public static final String NOT_SUPPORTED = "WING meter requests are not supported in this build";

    /** The requests to send, in the order they were added. */
    public final List<Request> pending = new CopyOnWriteArrayList<>();

    public void add(Request... requests) {
        pending.addAll(Arrays.asList(requests));
    }

    /** Drops every pending request with the tag. */
    public void remove(int tag) {
        pending.removeIf(request -> request.tag == tag);
    }

    /**
     * The pending requests as sent: the first array for the data stream, the second for the meter
     * channel.
     *
     * @throws UnsupportedOperationException always, as the encoding is not available
     */
    public byte[][] build() {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /**
     * One block of meter values: the header bits its answer is read under, the kind of block, and
     * the range of entries (first and count).
     */
    public static final class Request {
        public final int tag;
        public final byte kind;
        public final int start;
        public final int count;

        public Request(int tag, byte kind, int start, int count) {
            this.tag = tag;
            this.kind = kind;
            this.start = start;
            this.count = count;
        }
    }
}
