package lorviDex.rate;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * Values worked out from the position and length a player reports.
 */
public final class Rates {

    private Rates() {
    }

    /** How far playback has got, in percent of the length: position 30 of 120 gives 25. */
    public static final class Combined extends Observables<Integer> implements ParameterListener<Integer> {
        private final Parameter<Integer> position;
        private final Parameter<Integer> length;

        public Combined(Parameter<Integer> position, Parameter<Integer> length) {
            super(0);
            this.position = position;
            this.length = length;
            position.addListener(this);
            length.addListener(this);
            update(null);
        }

        @Override
        public void dataChanged(Integer value, Object source) {
            update(source);
        }

        private void update(Object source) {
            final int pos = Parameter.valueOr(position, 0);
            final int len = Parameter.valueOr(length, 0);
            final int percent = len <= 0 ? 0 : (int) Math.min(100L, Math.max(0L, pos * 100L / len));
            super.setValue(percent, source);
        }

        /** The percentage follows position and length; it is not set from outside. */
        @Override
        public void setValue(Integer value, Object source) {
        }
    }
}
