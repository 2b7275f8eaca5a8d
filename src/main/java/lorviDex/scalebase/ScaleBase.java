package lorviDex.scalebase;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * Fader level scale: the position maps to dB from -90 dB (bottom) to +10 dB (top), in four
 * straight segments meeting at -60, -30 and -10 dB (at 1/16, 1/4 and 1/2 of the travel).
 */
public class ScaleBase extends Context {

    public ScaleBase() {
        super(1f / 1023f);
    }

    @Override
    public String getName() {
        return "Level";
    }

    @Override
    public String getUnit() {
        return "dB";
    }

    @Override
    public float toDisplay(float normalized) {
        final float n = Math.max(0f, Math.min(1f, normalized));
        if (n < 0.0625f) return n * 480f - 90f;
        if (n < 0.25f) return (n - 0.0625f) * 160f - 60f;
        if (n < 0.5f) return (n - 0.25f) * 80f - 30f;
        return (n - 0.5f) * 40f - 10f;
    }

    @Override
    public float fromDisplay(float db) {
        final float n;
        if (db < -60f) n = (db + 90f) / 480f;
        else if (db < -30f) n = (db + 60f) / 160f + 0.0625f;
        else if (db < -10f) n = (db + 30f) / 80f + 0.25f;
        else n = (db + 10f) / 40f + 0.5f;
        return Math.max(0f, Math.min(1f, n));
    }

    @Override
    public float toValue(float normalized) {
        return toDisplay(normalized);
    }

    @Override
    public float fromValue(float value) {
        return fromDisplay(value);
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return normalized <= 0f ? "-\u221e" : Format.format(toDisplay(normalized), 1, true);
    }
}
