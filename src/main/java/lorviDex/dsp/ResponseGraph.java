package lorviDex.dsp;

/**
 * The response curve of a strip section (an EQ or a dynamics curve) kept with the strip: the
 * values in dB at the points of the view that computed it, valid until the section changes.
 */
public final class ResponseGraph {
    private float[] values = new float[0];
    private boolean valid;

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
        this.valid = true;
    }

    /** Whether the values still match the section; false after {@link #invalidate()}. */
    public boolean isValid() {
        return valid;
    }

    public void invalidate() {
        valid = false;
    }
}
