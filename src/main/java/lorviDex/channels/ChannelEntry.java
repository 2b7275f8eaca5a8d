package lorviDex.channels;

/**
 * One input channel of a mixer, by the index of its strip in the mixer's layout.
 */
public final class ChannelEntry {
    public final int index;

    public ChannelEntry(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return String.valueOf(index);
    }
}
