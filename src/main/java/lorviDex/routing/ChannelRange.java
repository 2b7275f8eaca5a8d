package lorviDex.routing;

/**
 * A run of consecutive channels in a console's state records: the index of the first and how
 * many there are.
 */
public final class ChannelRange {
    public final int offset;
    public final int count;

    public ChannelRange(int offset, int count) {
        this.offset = offset;
        this.count = count;
    }
}
