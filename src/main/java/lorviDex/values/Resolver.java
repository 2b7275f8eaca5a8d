package lorviDex.values;

import lorviDex.choice.Choice;
import lorviDex.convert.Context;

/**
 * Narrows a value context to part of its range: the positions min..max (normalized) of the
 * context become the whole range 0..1 of the result, as a control that covers only part of a
 * value.
 */
public final class Resolver {
    private Resolver() {
    }

    /** The context itself for the full range 0..1 (or an empty one), else a narrowed view of it. */
    public static Context resolve(Context context, float min, float max) {
        if (context == null) return null;
        if ((min == 0f && max == 1f) || min == max) return context;
        return new Range(context, min, max);
    }

    /** A context seen over the positions min..max of another. */
    public static final class Range extends Context {
        private final Context base;
        private final float min;
        private final float span;

        Range(Context base, float min, float max) {
            super(base.minStep / Math.abs(max - min));
            this.base = base;
            this.min = min;
            this.span = max - min;
            this.defaultValue = limit((base.getDefaultValue() - min) / span);
        }

        private float outer(float normalized) {
            return min + normalized * span;
        }

        private float inner(float normalized) {
            return (normalized - min) / span;
        }

        @Override
        public String getName() {
            return base.getName();
        }

        @Override
        public float toValue(float normalized) {
            return base.toValue(outer(normalized));
        }

        @Override
        public float fromValue(float value) {
            return inner(base.fromValue(value));
        }

        @Override
        public float toDisplay(float normalized) {
            return base.toDisplay(outer(normalized));
        }

        @Override
        public float fromDisplay(float display) {
            return inner(base.fromDisplay(display));
        }

        @Override
        public String formatDisplay(float normalized) {
            return base.formatDisplay(outer(normalized));
        }

        @Override
        public String formatDisplayShort(float normalized) {
            return base.formatDisplayShort(outer(normalized));
        }

        @Override
        public String getUnit() {
            return base.getUnit();
        }

        @Override
        public Choice[] getChoices() {
            return base.getChoices();
        }

        @Override
        public boolean isTimeParam() {
            return base.isTimeParam();
        }

        @Override
        public boolean isTap() {
            return base.isTap();
        }
    }
}
