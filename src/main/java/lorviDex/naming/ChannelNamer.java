package lorviDex.naming;

/**
 * Names the channels of a block by their index in it.
 */
public interface ChannelNamer {

    /** The name of the channel at index, counting from 0. */
    String name(int index);

    /** Numbers the count channels of a block from start + 1 on: "1", "2", ... */
    final class Sequence implements ChannelNamer {
        private final int start;
        private final int count;

        public Sequence(int start, int count) {
            this.start = start;
            this.count = count;
        }

        @Override
        public String name(int index) {
            if (index < 0 || index >= count) {
                throw new IndexOutOfBoundsException("Channel " + index + " of " + count);
            }
            return String.valueOf(start + index + 1);
        }
    }
}
