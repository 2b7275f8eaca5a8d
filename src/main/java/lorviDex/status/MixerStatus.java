package lorviDex.status;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * The status readings of a whole console that come with its meter data (one level per entry).
 */
public final class MixerStatus {
    public final Levels levels;
    /** The same object as {@link #levels}. */
    public final Levels meter;

    public MixerStatus(int count) {
        this.levels = this.meter = new Levels(count);
    }

    /** The levels; the meter decoder fills them in place and hands them back to tell listeners. */
    public static final class Levels {
        private final Parameter<float[]> value;

        Levels(int count) {
            this.value = Observables.create(new float[count]);
        }

        public float[] getValues() {
            return this.value.getValue();
        }

        public void setValues(float[] values, Object source) {
            this.value.setValue(values, source);
        }

        public void addListener(ParameterListener<float[]> listener) {
            this.value.addListener(listener);
        }

        public void removeListener(ParameterListener<float[]> listener) {
            this.value.removeListener(listener);
        }
    }
}
