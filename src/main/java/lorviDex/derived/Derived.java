package lorviDex.derived;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * Values worked out from other parameters.
 */
public final class Derived {
    private Derived() {
    }

    /** A part of a whole in percent (0 to 100), read-only; 0 while the whole is 0 or less. */
    public static class Fraction extends Observables<Integer> {
        private final Parameter<Integer> whole;
        private final Parameter<Integer> part;
        private final ParameterListener<Integer> follower = (value, source) -> fireChanged(source);

        public Fraction(Parameter<Integer> whole, Parameter<Integer> part) {
            super(0);
            this.whole = whole;
            this.part = part;
        }

        @Override
        public Integer getValue() {
            Integer w = whole.getValue();
            Integer p = part.getValue();
            if (w == null || p == null || w <= 0) return 0;
            return (int) Math.max(0, Math.min(100, (long) p * 100 / w));
        }

        @Override
        public void setValue(Integer value, Object source) {
        }

        @Override
        protected void onAdded(ParameterListener<Integer> listener) {
            if (listeners.size() == 1) {
                whole.addListener(follower);
                part.addListener(follower);
            }
        }

        @Override
        protected void onRemoved(ParameterListener<Integer> listener) {
            if (listeners.isEmpty()) onReset();
        }

        @Override
        protected void onReset() {
            whole.removeListener(follower);
            part.removeListener(follower);
        }
    }

    /** A value read from the status parameter of a pair and written to its control parameter. */
    public static class Linked<T> extends Observables<T> {
        private final ParamPair<T> pair;
        private final ParameterListener<T> follower = (value, source) -> fireChanged(source);

        public Linked(ParamPair<T> pair) {
            super(null);
            this.pair = pair;
        }

        @Override
        public T getValue() {
            return pair.status.getValue();
        }

        @Override
        public void setValue(T value, Object source) {
            pair.control.setValue(value, source);
        }

        @Override
        protected void onAdded(ParameterListener<T> listener) {
            if (listeners.size() == 1) pair.status.addListener(follower);
        }

        @Override
        protected void onRemoved(ParameterListener<T> listener) {
            if (listeners.isEmpty()) pair.status.removeListener(follower);
        }

        @Override
        protected void onReset() {
            pair.status.removeListener(follower);
        }
    }
}
