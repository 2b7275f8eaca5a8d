/*
 * Reads three ints as floats in reverse field order: third, then second, then first.
 */
package lorviDex.animation;

import lorviDex.io.DataBuffer;

final class Sample {
    public float first, second, third;

    public Sample(DataBuffer reader) {
        third = reader.readInt();
        second = reader.readInt();
        first = reader.readInt();
    }
}
