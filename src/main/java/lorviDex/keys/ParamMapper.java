package lorviDex.keys;

import lorviDex.strips.ChannelStrip;
import serialisation.ConsoleValueOuterClass;

/**
 * Maps the path types of the console's value lists to strips of one channel type: a path type is
 * the number of a strip within its channel type, and the mapper adds the start of that type.
 */
public final class ParamMapper {
    private final int offset;

    /** @param offset the index of the first strip of the channel type */
    public ParamMapper(int offset) {
        this.offset = offset;
    }

    /** The strip a path type points to, or null for a path type that points to none (-1). */
    public Match find(ConsoleValueOuterClass.PathType pathType) {
        final int type = pathType.getType();
        return type < 0 ? null : new Match(type, this.offset);
    }

    /** The path type that points to a strip. */
    public static ConsoleValueOuterClass.PathType subKey(ChannelStrip strip) {
        final int start = strip.target.channel == null ? 0 : strip.target.channel.start;
        return ConsoleValueOuterClass.PathType.newBuilder().setType(strip.target.index - start).build();
    }

    /** A strip found for a path type: its number within the type and the start of the type. */
    public static final class Match {
        private final int index;
        public final int offset;

        Match(int index, int offset) {
            this.index = index;
            this.offset = offset;
        }

        public int index() {
            return this.index;
        }
    }
}
