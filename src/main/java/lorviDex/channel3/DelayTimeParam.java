package lorviDex.channel3;

import lorviDex.param.Parameter;
import lorviDex.ranges.FloatRange;
import lorviDex.convert.Context;

public class DelayTimeParam extends FloatRange {
    private final Parameter<Float> speedSource;

    public DelayTimeParam(Parameter<Float> speedSource) {
        super(0, 115.8f, 0.2f, " ms", 1, "Time", 0);
        this.speedSource = speedSource;
    }

    /**
     * Display goes through the converted value, so it shows the derived milliseconds rather than
     * the stored distance.
     */
    @Override public final float toDisplay(float x) { return toValue(x); }

    @Override public final float fromDisplay(float x) { return fromValue(x); }

    // 331 + 0.6 * T is the speed of sound in m/s at T degrees Celsius.
    @Override public final float fromValue(float msValue) {
        float meters = msValue / 1000f * (331f + 0.6f * getSpeedOfSound());
        return super.fromValue(meters);
    }

    /**
     * Inverse of toNormalized: the base value is a distance in meters. At T = 20 the speed is 343
     * m/s, so 34.3 m gives 100 ms.
     */
    @Override public final float toValue(float distanceValue) {
        float mPerSec = 331f + 0.6f * getSpeedOfSound();
        float meters = super.toValue(distanceValue);
        float seconds = meters / mPerSec;
        return seconds * 1000f;
    }

    private float getSpeedOfSound() {
        Context speedParam = speedSource.getContext();
        assert speedParam != null;

        return speedParam.toValue(speedParam.fromDisplay(speedSource.getValue()));
    }
}
