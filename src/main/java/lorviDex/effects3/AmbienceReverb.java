/*
 * Declares the control set of the Ambience reverb. It binds the host's main bus under the MAIN id,
 * then creates nine parameters in host slots 0 to 8 and registers each under a short key. Most
 * controls reuse parameter types nested in HallReverb, so editing those types changes this effect
 * too. Size and tail gain are plain float parameters built here.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class AmbienceReverb extends EffectBase {

    public AmbienceReverb(EffectHost host) {
        super(host);
    }

    @Override
    public final void declareParams() {
        bind(ParamIds.MAIN, host.mainBus);
        add("pDly", host.params[0].create(new HallReverb.PredelayParam()));
        add("size", host.params[1].create(new FloatParam("Size", 2f, 100f, 1f, "", 0, 0f)));
        ExpFloatParam decay = new ExpFloatParam("Decay", 0.2f, 7.3f, 100f, " s", 2, 0f);
        // Only decay is flagged for tempo sync; its range runs 0.2 to 7.3 s with two decimals.
        decay.tempoSync = true;
        add("decay", host.params[2].create(decay));
        add("tailGain", host.params[3].create(new FloatParam("Tail Gain", 0f, 100f, 1f, "", 0, 0f)));
        add("damping", host.params[4].create(new HallReverb.DampingParam()));
        add("diff", host.params[5].create(new HallReverb.DiffusionParam()));
        add("modSpd", host.params[6].create(new HallReverb.ModSpeedParam()));
        add("lc", host.params[7].create(new HallReverb.LoCutParam()));
        add("hi", host.params[8].create(new HallReverb.HiCutParam()));
    }

    @Override
    public final String getDisplayName() {
        return "Ambience";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }

    @Override
    public final String getPresetId() {
        return "wing_fx_ambi_sm";
    }
}
