/*
 * A float parameter for one row whose write path depends on which typed view was requested last.
 * getBool and getInt set clearOnWrite, while getFloat and both animate methods reset it. write
 * then uses either the two-argument write with null or the plain inherited write. The animate
 * methods wrap this slider in a FloatParam.Binding over a range: a linear FloatRange, a
 * logarithmic LogRange or the rescaling RangeScale.
 */
package lorviDex.floatprop;

import lorviDex.param.Parameter;
import lorviDex.convert.Context;
import lorviDex.scaling.LogRange;
import lorviDex.binding.FloatParam;
import lorviDex.ranges.FloatRange;
import lorviDex.ranges.FloatRange;
import lorviDex.control.ControlRegistry;

public final class FloatSlider extends FloatParam {
    private boolean clearOnWrite;

    public FloatSlider(ControlRegistry provider, int rowIndex) {
        // The row index becomes the parameter id as a string, the value starts at 0, and it is
        // decoded through the shared bit-pattern converter.
        super(provider, String.valueOf(rowIndex), 0F, FloatProperty.bitsConverter);
    }

    @Override
    public final void write(Object value) {
        // The flag holds whatever the latest getter or animate call set, so calling getInt after
        // getFloat changes how every later write behaves.
        if (clearOnWrite) {
            write(value, null);
        } else {
            super.write(value);
        }
    }

    @Override
    public final Parameter<Boolean> getBool(Context ctx, int trueOffset, int falseOffset) {
        clearOnWrite = true;
        return super.getBool(ctx, trueOffset, falseOffset);
    }

    @Override
    public final Parameter<Integer> getInt(Context ctx) {
        clearOnWrite = true;
        return super.getInt(ctx);
    }

    @Override
    public final Parameter<Float> getFloat(Context ctx) {
        clearOnWrite = false;
        return super.getFloat(ctx);
    }

    public final Parameter<Float> animateWithRange(String name, float min, float max, float def, String unit, int digits, float scaleOffset, float resolution) {
        clearOnWrite = false;
        // Arguments follow RangeScale's parameter order, so name lands in altDef, digits in
        // offset, scaleOffset in resolution, and resolution in altUnit, which becomes minScale.
        FloatRange range = new RangeScale(min, max, def, name, digits, unit, scaleOffset, resolution);
        return new FloatParam.Binding(this, range);
    }

    @Override
    public final Parameter<Float> animateWithCurve(String name, float min, float max, float def, boolean smooth, String unit, int digits, float scaleOffset, boolean separator) {
        clearOnWrite = false;
        FloatRange range;
        // smooth selects a logarithmic range; otherwise a linear range is built with the same
        // bounds, default, unit, digits, name and offset.
        if (smooth) {
            range = new LogRange(min, max, def, unit, digits, name, scaleOffset);
        } else {
            range = new FloatRange(min, max, def, unit, digits, name, scaleOffset);
        }
        range.linked = separator;
        return new FloatParam.Binding(this, range);
    }

    // Rescales [minScale, 1] onto [0, 1] and back
    static final class RangeScale extends FloatRange {
        /**
         * With altUnit 0.2, minScale is 0.2 and maxScale 0.8, so fromValue(0.6) is (0.6 - 0.2) /
         * 0.8 = 0.5 and toValue(0.5) is 0.5 * 0.8 + 0.2 = 0.6. An altUnit of 1 makes maxScale 0,
         * and fromValue then gives an infinite or NaN float.
         */
        private final float minScale;
        private final float maxScale;

        public RangeScale(float min, float max, float def, String altDef, int offset, String unit, float resolution, float altUnit) {
            super(min, max, def, unit, offset, altDef, resolution);
            minScale = altUnit;
            maxScale = 1F - altUnit;
        }

        @Override
        public final float fromValue(float value) {
            return (value - minScale) / maxScale;
        }

        @Override
        public final float toValue(float value) {
            return value * maxScale + minScale;
        }
    }
}
