package lorviDex.options;

import lorviDex.param.Parameter;
import lorviDex.util.Pair;

/**
 * A selector's link to the value it picks: the parameter of the item, the parameter of its group
 * where the selector has one (null otherwise), and a name. {@link LinkBase} is one.
 */
public interface Callback {
    Parameter<Integer> getParameter();

    Parameter<Integer> getAlternateParameter();

    String getName();

    /**
     * Takes the group and the item the callback points at, to be compared or changed. A callback
     * without a group parameter is in group 0; a missing item is {@link Integer#MIN_VALUE}.
     */
    static Captured capture(Callback callback) {
        if (callback == null) {
            return new Captured(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        return new Captured(valueOf(callback.getAlternateParameter(), 0),
                valueOf(callback.getParameter(), Integer.MIN_VALUE));
    }

    private static int valueOf(Parameter<?> parameter, int missing) {
        if (parameter == null) {
            return missing;
        }
        final Object value = parameter.getValue();
        return value instanceof Number ? ((Number) value).intValue() : missing;
    }

    /** The group and the item taken from a callback; the item may be changed before use. */
    final class Captured {
        public final int group;
        public Object value;

        public Captured(int group, Object value) {
            this.group = group;
            this.value = value;
        }

        /** Group and item as {@link LinkBase#toPair} gives them. */
        public Pair<Integer, Integer> toPair() {
            return new Pair<>(this.group,
                    this.value instanceof Number ? ((Number) this.value).intValue() : Integer.MIN_VALUE);
        }
    }
}
