/*
 * Declares a reverse reverb's eight controls in slots 0 to 7 after binding the main bus under
 * MAIN. It reuses HallReverb's predelay, diffusion, lo cut and hi cut types. The hi cut here is
 * given the label Hi Freq and paired with a Hi Gain control.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class ReverseReverb extends EffectBase {

    public ReverseReverb(EffectHost host) {
        super(host);
    }

    @Override
    public final void declareParams() {
        bind(ParamIds.MAIN, host.mainBus);
        add("pDly", host.params[0].create(new HallReverb.PredelayParam()));
        add("rise", host.params[1].create(new FloatParam("Rise", 0f, 50f, 1f, "", 0, 0f)));
        // Decay is short, 0.14 to 1 s, and unlike AmbienceReverb, PlateReverb and RoomReverb it is
        // not tempo-synced.
        add("decay", host.params[2].create(new ExpFloatParam("Decay", 0.14f, 1f, 100f, " s", 2, 0f)));
        add("diff", host.params[3].create(new HallReverb.DiffusionParam()));
        add("spread", host.params[4].create(new FloatParam("Spread", 0f, 100f, 1f, "", 0, 0f)));
        add("lc", host.params[5].create(new HallReverb.LoCutParam()));
        add("hiFreq", host.params[6].create(new HallReverb.HiCutParam("Hi Freq")));
        // Hi Gain never goes above 0 dB, ranging from -30 to 0 dB.
        add("hiGain", host.params[7].create(new FloatParam("Hi Gain", -30f, 0f, 0.5f, " dB", 1, 0f)));
    }

    @Override
    public final String getDisplayName() {
        return "Reverse Reverb";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }

    @Override
    public final String getPresetId() {
        return "wing_fx_reverse_sm";
    }
}
