package lorviDex.params;

import lorviDex.convert.Context;
import lorviDex.format.Format;

/**
 * Context of a value shown linearly from min to max while the console stores it between rawMin
 * and rawMax on a logarithmic scale of the shown value.
 */
public class MappedRangeParam extends Context {
    protected final double min;
    protected final double max;
    protected final double rawMin;
    protected final double rawMax;

    public MappedRangeParam(double min, double max, double rawMin, double rawMax, float minStep) {
        super(minStep);
        this.min = min;
        this.max = max;
        this.rawMin = rawMin;
        this.rawMax = rawMax;
    }

    @Override
    public float toDisplay(float normalized) {
        return (float) (min + normalized * (max - min));
    }

    @Override
    public float fromDisplay(float display) {
        return (float) ((display - min) / (max - min));
    }

    @Override
    public float toValue(float normalized) {
        double shown = Math.max(min, Math.min(max, toDisplay(normalized)));
        return (float) (rawMin + (rawMax - rawMin) * Math.log(shown / min) / Math.log(max / min));
    }

    @Override
    public float fromValue(float value) {
        double shown = min * Math.pow(max / min, (value - rawMin) / (rawMax - rawMin));
        return fromDisplay((float) shown);
    }

    @Override
    public String formatDisplayShort(float normalized) {
        return Format.format(toDisplay(normalized), 0, false);
    }
}
