package lorviDex.convert;

import lorviDex.lookup.TableParam;

/**
 * A value context over a table of numbers whose stored value is the console's code for a table
 * position: the table index unless a subclass maps it (toRaw and fromRaw). The number shown is the
 * table entry.
 */
public class TableConverter extends TableParam {

    public TableConverter(float[] values) {
        super(values);
    }

    /** The console code of a normalized position. */
    public float toRaw(float normalized) {
        return toPlain(normalized);
    }

    /** The normalized position of a console code. */
    public float fromRaw(float raw) {
        return fromPlain(raw);
    }

    @Override
    public float toValue(float normalized) {
        return toRaw(normalized);
    }

    @Override
    public float fromValue(float value) {
        return fromRaw(value);
    }

    @Override
    public float toDisplay(float normalized) {
        return super.toValue(normalized);
    }

    @Override
    public float fromDisplay(float display) {
        return super.fromValue(display);
    }
}
