package lorviDex.lookup;

import lorviDex.adapter.FloatArrayValue;

/**
 * A value context over a table of numbers whose console value is the table index: the plain
 * value of a position is its index, which subclasses may map to the console's own codes.
 */
public class TableParam extends FloatArrayValue {
    private final int last;

    public TableParam(float[] values) {
        super(null, values, "");
        this.last = values.length - 1;
    }

    /** The table index of a normalized position. */
    public float toPlain(float normalized) {
        return last <= 0 ? 0f : Math.round(limit(normalized) * last);
    }

    /** The normalized position of a table index. */
    public float fromPlain(float index) {
        return last <= 0 ? 0f : limit(index / last);
    }
}
