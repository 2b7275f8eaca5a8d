package lorviDex.levels;

import lorviDex.param.Parameter;

/**
 * The values of a strip towards one mix that a mix copy reads or writes: level, tap, pan and on.
 * Each is null where the strip has none of it.
 */
public final class CopyResult {
    /** A result without any values. */
    public static final CopyResult EMPTY = new CopyResult(null, null, null, null);

    public final Parameter<Float> level;
    /** Where the send is taken from; null where the send has no tap choice. */
    public final Tap tap;
    public final Parameter<Float> pan;
    public final Parameter<Boolean> onOff;

    public CopyResult(Parameter<Float> level, Tap tap, Parameter<Float> pan, Parameter<Boolean> onOff) {
        this.level = level;
        this.tap = tap;
        this.pan = pan;
        this.onOff = onOff;
    }

    /** Whether the result holds none of the values. */
    public boolean isEmpty() {
        return level == null && tap == null && pan == null && onOff == null;
    }

    /** The tap point of a send; {@link #value} is null where the console sends none. */
    public static final class Tap {
        public final Parameter<Integer> value;

        public Tap(Parameter<Integer> value) {
            this.value = value;
        }
    }
}
