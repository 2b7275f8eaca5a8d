package lorviDex.nodes;

import lorviDex.value.TypeCodec;

/**
 * The encodings of node values on the wire, by the kind of value: small integers fit in the tag
 * itself, strings up to 64 characters carry their length in the tag, longer ones a length byte.
 */
public final class NodeTypes {
    /** Integers 0 to 63. */
    public static final TypeCodec<Integer> TINY_INT = new TypeCodec.SmallIntCodec();
    public static final TypeCodec<Integer> INT = new TypeCodec.IntCodec();
    public static final TypeCodec<Float> FLOAT = new TypeCodec.FloatCodec();
    public static final TypeCodec<String> EMPTY_STRING = new TypeCodec.EmptyStringCodec();
    /** Strings of 1 to 64 characters. */
    public static final TypeCodec<String> SHORT_STRING = new TypeCodec.StringCodec();
    /** Strings of up to 255 characters. */
    public static final TypeCodec<String> LONG_STRING = new TypeCodec.ShortStringCodec();

    private NodeTypes() {
    }
}
