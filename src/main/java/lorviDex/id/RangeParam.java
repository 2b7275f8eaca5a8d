package lorviDex.id;

import lorviDex.convert.Context;
import lorviDex.format.Format;
import lorviDex.plug.CurvePoint;

/**
 * A level in dB between a minimum and a maximum, linear over the fader travel unless a subclass
 * shapes it; the settings are the console mode the range belongs to.
 */
public class RangeParam extends Context {
    protected final String title;
    public final float min;
    public final float max;
    /** Step of the normalized value when the control is nudged. */
    public float step;
    public final int decimals;
    protected final Settings settings;

    public RangeParam(final String title, final float min, final float max, final float step, final int decimals) {
        this(title, min, max, step, decimals, null);
    }

    public RangeParam(final String title, final float min, final float max, final float step, final int decimals,
            final Settings settings) {
        super(max > min ? step / (max - min) : step);
        this.title = title;
        this.min = min;
        this.max = max;
        this.step = max > min ? step / (max - min) : step;
        this.decimals = decimals;
        this.settings = settings;
    }

    /** The marked points of the scale; null when the scale has none. */
    public CurvePoint[] getCurvePoints() {
        return null;
    }

    public float valueToNormalized(final float value) {
        if (this.max <= this.min) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (value - this.min) / (this.max - this.min)));
    }

    public float normalizedToValue(final float normalized) {
        return this.min + Math.max(0f, Math.min(1f, normalized)) * (this.max - this.min);
    }

    /** The value at a normalized position, without unit. */
    @Override
    public String format(final float normalized) {
        return Format.format(this.normalizedToValue(normalized), this.decimals, this.min < 0);
    }

    public String formatWithUnit(final float normalized) {
        return this.format(normalized) + " dB";
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public String getName() {
        return this.getTitle();
    }

    @Override
    public String getUnit() {
        return "dB";
    }

    @Override
    public float toValue(final float normalized) {
        return this.normalizedToValue(normalized);
    }

    @Override
    public float fromValue(final float value) {
        return this.valueToNormalized(value);
    }

    @Override
    public String formatDisplay(final float normalized) {
        return this.formatWithUnit(normalized);
    }

    @Override
    public String formatDisplayShort(final float normalized) {
        return this.format(normalized);
    }
}
