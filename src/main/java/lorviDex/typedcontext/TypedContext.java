package lorviDex.typedcontext;

import lorviDex.context.ContextPart;
import lorviDex.convert.Context;

/**
 * A value context of a Yamaha console: an inner context (range, scale) together with the number of
 * decimals the console's raw value carries (raw = value × 10^decimals, e.g. 2 for dB in 0.01 dB).
 * Everything else is the inner context's.
 */
public class TypedContext extends Context {
    protected final Context inner;
    /** Decimals of the console's raw value. */
    public final int decimals;

    public TypedContext(Context inner, int decimals) {
        super(inner.minStep);
        this.inner = inner;
        this.decimals = decimals;
        this.defaultValue = inner.defaultValue;
    }

    /** How the value is entered: the steps of its parts, coarse first. */
    public ContextPart[] getParts() {
        return ContextPart.getParts(this);
    }

    /** The console's raw value of a value. */
    public final int toRaw(float value) {
        return Math.round(value * (float) Math.pow(10, decimals));
    }

    /** The value of a raw value of the console. */
    public final float fromRaw(int raw) {
        return raw / (float) Math.pow(10, decimals);
    }

    @Override
    public String getName() {
        return inner.getName();
    }

    @Override
    public String getUnit() {
        return inner.getUnit();
    }

    @Override
    public float toValue(float normalized) {
        return inner.toValue(normalized);
    }

    @Override
    public float fromValue(float value) {
        return inner.fromValue(value);
    }

    @Override
    public float toDisplay(float normalized) {
        return inner.toDisplay(normalized);
    }

    @Override
    public float fromDisplay(float display) {
        return inner.fromDisplay(display);
    }

    @Override
    public String formatDisplay(float normalized) {
        return inner.formatDisplay(normalized);
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return inner.formatDisplayShort(normalized);
    }

    @Override
    public boolean isTimeParam() {
        return inner.isTimeParam();
    }

    @Override
    public boolean isLinkable() {
        return inner.isLinkable();
    }
}
