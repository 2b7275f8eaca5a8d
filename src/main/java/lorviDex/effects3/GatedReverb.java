/*
 * Declares the gated reverb's mode plus nine controls over stateStore bindings 0 to 8. It reuses
 * HallReverb's nested parameter classes for predelay, diffusion, lo-cut and the high shelf
 * frequency.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;

public final class GatedReverb extends EffectBase
{

    public GatedReverb(EffectHost effectHost)
    {
        super(effectHost);
    }

    @Override
    public final void declareParams()
    {
        bind(ParamIds.MODE, this.stateStore.mode);
        bind("pDly", this.stateStore.bindings[0].createParam(new HallReverb.PredelayParam()));
        // Decay spans 0.14 to 1 s. The tempoSync flag is set before the spec is bound.
        ExpFloatParam decaySpec = new ExpFloatParam("Decay", 0.14f, 1, 100, " s", 2, 0);
        decaySpec.tempoSync = true;
        bind("decay", this.stateStore.bindings[2].createParam(decaySpec));
        // Slot numbers do not follow declaration order. Attack (0 to 30) reads slot 1, after decay
        // at slot 2. Spread at slot 5 is bound before diffusion at slot 4.
        bind(ParamIds.DynamicsParam.ATTACK, this.stateStore.bindings[1].createParam(
            new FloatParam("Attack", 0, 30, 1, "", 0, 0)));
        bind("dens", this.stateStore.bindings[3].createParam(new FloatParam("Density", 1, 50, 1, "", 0, 0)));
        bind("spread", this.stateStore.bindings[5].createParam(new FloatParam("Spread", 0, 100, 1, "", 0, 0)));
        bind("diff", this.stateStore.bindings[4].createParam(new HallReverb.DiffusionParam()));
        bind("lc", this.stateStore.bindings[6].createParam(new HallReverb.LoCutParam()));
        // Uses the named HiCutParam constructor, which, unlike the no-argument one, does not set
        // defaultValue to 1. This parameter therefore keeps whatever default FrequencyParam gives
        // it.
        bind("hiFreq", this.stateStore.bindings[7].createParam(new HallReverb.HiCutParam("Hi-Shlf Freq")));
        bind("hiGain", this.stateStore.bindings[8].createParam(new FloatParam("Hi-Shlf Gain", -30, 0, 0.5f, " dB", 1, 0)));
    }

    @Override
    public final String getDisplayName()
    {
        return "Gated Reverb";
    }

    @Override
    public final String getCategory()
    {
        return "Reverb";
    }

    @Override
    public final String getPresetId()
    {
        return "wing_fx_gated_sm";
    }
}
