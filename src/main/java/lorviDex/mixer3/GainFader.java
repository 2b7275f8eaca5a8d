/*
 * A step fader over ten fixed gain steps, from -2 down to -20 in steps of -2, that reports its
 * position as a positive fraction of the bound parameter's selected entry. The anonymous mixer
 * supplies only the step values; its labels and all three ranges come back null.
 */
package lorviDex.mixer3;

import lorviDex.faders.StepFader;
import lorviDex.param.Parameter;
import lorviDex.scale.Mixer;
import lorviDex.scale.Scale;
import lorviDex.screen.ScreenManager;

public final class GainFader extends StepFader {
    public GainFader(final ScreenManager owner) {
        super(owner, new Mixer() {
            @Override
            public final float[] values() {
                return new float[] { -2.0f, -4.0f, -6.0f, -8.0f, -10.0f, -12.0f, -14.0f, -16.0f, -18.0f, -20.0f };
            }

            @Override
            public final String[] labels() {
                return null;
            }

            @Override
            public final Scale.Range inputRange() {
                return null;
            }

            @Override
            public final Scale.Range outputRange() {
                return null;
            }

            @Override
            public final Scale.Range displayRange() {
                return null;
            }
        });
    }

    @Override
    public final void updateValue() {
        final Parameter parameter = this.param;
        // With no parameter bound, value keeps whatever it held before. Otherwise index picks an
        // entry from the parameter's float array, so an entry of -6.0f yields 0.06f and -20.0f
        // yields 0.2f.
        if (parameter == null) {
            return;
        }
        // Maps the selected negative step to a positive fraction.
        this.value = ((float[]) parameter.getValue())[this.index] / -100.0f;
    }
}
