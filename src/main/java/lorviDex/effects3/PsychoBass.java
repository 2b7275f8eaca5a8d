/*
 * Declares four controls in host slots 0 to 3: two gains in dB, a crossover frequency and a solo
 * switch. No bus is bound.
 */
package lorviDex.effects3;

import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class PsychoBass extends EffectBase {

    public PsychoBass(EffectHost host) {
        super(host);
    }

    @Override
    public final void declareParams() {
        add("intensity", host.params[0].create(new FloatParam("Intensity", -24f, 6f, 0.5f, " dB", 1, 0f)));
        // Bass Gain stops at 0 dB and never goes positive, while Intensity reaches +6 dB.
        add("bassGain", host.params[1].create(new FloatParam("Bass Gain", -60f, 0f, 0.5f, " dB", 1, 0f)));
        // The crossover spans 32 to 200 Hz with no decimals.
        add("xOFreq", host.params[2].create(new ExpFloatParam("X-Over", 32f, 200f, 50f, " Hz", 0, 0f)));
        add("solo", host.params[3].createSwitch("Solo"));
    }

    @Override
    public final String getDisplayName() {
        return "Psycho Bass";
    }

    @Override
    public final String getCategory() {
        return "Misc";
    }

    @Override
    public final String getPresetId() {
        return "wing_fx_p-bass_sm";
    }
}
