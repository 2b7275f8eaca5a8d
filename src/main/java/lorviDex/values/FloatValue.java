package lorviDex.values;

import lorviDex.format.Format;

/**
 * One or more numbers of a style property; its text gives them separated by commas.
 */
public class FloatValue extends PropertyValue {
    private final float[] values;

    public FloatValue(float... values) {
        this.values = values.clone();
    }

    @Override
    public float[] getData() {
        return values;
    }

    @Override
    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (float v : values) {
            if (sb.length() > 0) sb.append(',');
            sb.append(Format.format(v, 2, false));
        }
        return sb.toString();
    }

    @Override
    public FloatValue copy() {
        return new FloatValue(values);
    }
}
