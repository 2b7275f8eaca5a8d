/*
 * Parses one fixed-layout channel record from a DataBuffer. It reads seven primary keys, one extra
 * key, four secondary keys and two pair keys, skips 16, then reads four tail keys. The order is
 * fixed so that ChannelSet can read records back to back.
 */
package lorviDex.animation;

import lorviDex.io.DataBuffer;

public final class Channel {
    public final Key[] primary;
    public final Key extra;
    public final Key[] secondary;
    public final Key[] pairs;
    public final Key[] tail;

    public Channel(DataBuffer reader) {
        this.primary = new Key[7];
        for (int i = 0; i < primary.length; i++) {
            this.primary[i] = new Key(reader);
        }
        this.extra = new Key(reader);
        this.secondary = new Key[4];
        for (int i = 0; i < secondary.length; i++) {
            this.secondary[i] = new Key(reader);
        }
        this.pairs = new Key[2];
        for (int i = 0; i < pairs.length; i++) {
            this.pairs[i] = new Key(reader);
        }
        reader.skip(16);
        this.tail = new Key[4];
        for (int i = 0; i < tail.length; i++) {
            this.tail[i] = new Key(reader);
        }
    }

    public static final class Key {
        public float lo, hi;
        public boolean enabled, inverted;

        /**
         * Each key reads two ints converted to float, keeping the integer value rather than the
         * bit pattern. It then reads two flag bytes, where any nonzero byte is true, and two
         * ignored bytes.
         */
        public Key(DataBuffer reader) {
            this.lo = reader.readInt();
            this.hi = reader.readInt();
            this.enabled = reader.readByte() != 0;
            this.inverted = reader.readByte() != 0;
            reader.readByte();
            reader.readByte();
        }
    }
}
