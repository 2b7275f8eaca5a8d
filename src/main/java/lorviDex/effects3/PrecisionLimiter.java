/*
 * Declares a limiter's controls starting at a caller-chosen host slot. Before that, it takes host
 * buses 0 and 1 and gives them one shared SqueezeCurve. Input, output, knee, attack and release
 * are bound to ids from ParamIds, while squeeze and the auto gain switch are registered by key.
 * The seven controls occupy slots index to index + 6.
 */
package lorviDex.effects3;

import lorviDex.param.Parameter;
import lorviDex.bus.Bus;
import lorviDex.control.BandControl;
import lorviDex.dynamics2.ParamIds;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class PrecisionLimiter extends EffectBase {

    /**
     * @param host  the effect host
     * @param index position of the first limiter parameter in the host's parameters
     */
    public PrecisionLimiter(EffectHost host, int index) {
        super(host);
        // index must leave room for seven slots, index to index + 6, in host.params.
        this.index = index;
    }

    private final int index;
    /**
     * Host bus 0.
     */
    public Bus leftChannel;
    /**
     * Host bus 1; shares the curve of {@link #leftChannel}.
     */
    public Bus rightChannel;

    @Override
    public final void declareParams() {
        // Host buses 0 and 1.
        leftChannel = host.bus(0);
        rightChannel = host.bus(1);
        // Both buses share one dB curve.
        leftChannel.curve = new SqueezeCurve();
        // The right bus takes the left's instance rather than its own, so both buses map values
        // through the same object.
        rightChannel.curve = leftChannel.curve;
        // Input spans 0 to 18 dB and output -18 to 0 dB, so input is never negative and output
        // never positive.
        Parameter input = host.params[index].create(new FloatParam("Input", 0f, 18f, 0.25f, " dB", 1, 0f));
        bind(((ParamIds.DynamicsParam) null).input, input);
        Parameter out = host.params[index + 1].create(new FloatParam("Output", -18f, 0f, 0.25f, " dB", 1, 0f));
        bind(ParamIds.OUTPUT, out);
        add("squeeze", host.params[index + 2].create(new FloatParam("Squeeze", 0f, 100f, 1f, "", 0, 0f)));
        Parameter knee = host.params[index + 3].create(new FloatParam("Knee", 0f, 10f, 1f, "", 0, 0f));
        bind(((ParamIds.DynamicsParam) null).knee, knee);
        add("autoGain", host.params[index + 4].createSwitch("Auto gain"));
        // Attack runs 0.05 to 1 ms with two decimals, far shorter than release's 20 to 2000 ms.
        Parameter attack = host.params[index + 5].create(new FloatParam("Attack", 0.05f, 1f, 0.01f, " ms", 2, 0f));
        bind(((ParamIds.DynamicsParam) null).attack, attack);
        Parameter release = host.params[index + 6].create(new ExpFloatParam("Release", 20f, 2000f, 100f, " ms", 0, 0f));
        bind(((ParamIds.DynamicsParam) null).release, release);
    }

    @Override
    public final String getDisplayName() {
        return "Precision Limiter";
    }

    @Override
    public final String getCategory() {
        return "Dynamics";
    }

    @Override
    public final String getPresetId() {
        return "wing_fx_limiter_sm";
    }

    /**
     * Maps a value to dB as {@code value / -10}.
     */
    static final class SqueezeCurve implements BandControl {
        /**
         * The private constructor leaves creation to code inside PrecisionLimiter.
         */
        private SqueezeCurve() {
        }

        @Override
        public final float toDb(float value) {
            // For example, 50 maps to -5 dB and 0 to 0 dB; larger inputs give more negative
            // results.
            return value / -10f;
        }
    }
}
