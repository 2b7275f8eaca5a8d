/*
 * Declares a plate reverb's fifteen controls in host slots 0 to 14 after binding the main bus
 * under MAIN. Its layout matches RoomReverb slot for slot, except slot 7. There it holds an attack
 * percentage bound to the dynamics attack id, where RoomReverb has a shape control. Shared
 * parameter types come from HallReverb, RoomReverb and DelayReverbEffect, so edits to those nested
 * classes also change this effect.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class PlateReverb extends EffectBase {

    public PlateReverb(EffectHost host) {
        super(host);
    }

    @Override
    public final void declareParams() {
        bind(ParamIds.MAIN, host.mainBus);
        add("pDly", host.params[0].create(new HallReverb.PredelayParam()));
        // Size spans 4 to 76 with unit m and one decimal.
        add("size", host.params[1].create(new FloatParam("Size", 4f, 76f, 0.5f, "m", 1, 0f)));
        ExpFloatParam decay = new ExpFloatParam("Decay", 0.3f, 25f, 100f, " s", 2, 0f);
        // Decay is tempo-synced over 0.3 to 25 s.
        decay.tempoSync = true;
        add("decay", host.params[2].create(decay));
        // Bass Mult. spans 0.25 to 4, whose geometric mean is 1, since sqrt(0.25 × 4) = 1.
        add("bassMult", host.params[3].create(new ExpFloatParam("Bass Mult.", 0.25f, 4f, 100f, "", 2, 0f)));
        add("damping", host.params[4].create(new HallReverb.DampingParam()));
        add("lc", host.params[5].create(new HallReverb.LoCutParam()));
        add("hi", host.params[6].create(new HallReverb.HiCutParam()));
        bind(((ParamIds.DynamicsParam) null).attack, host.params[7].create(new DelayReverbEffect.PercentParam("Attack")));
        add("spread", host.params[8].create(new HallReverb.SpreadParam()));
        // This diffusion is RoomReverb's nested type with the DIFFUSION label, not HallReverb's.
        add("diff", host.params[9].create(new RoomReverb.DiffusionParam()));
        add("spin", host.params[10].create(new FloatParam("Spin", 0f, 100f, 1f, "", 0, 0f)));
        // Echo L and R each take 0 to 1200 ms, and Feed L and R take -100 to 100 %, via
        // RoomReverb's nested types.
        add("echoL", host.params[11].create(new RoomReverb.MsParam("Echo L")));
        add("echoR", host.params[12].create(new RoomReverb.MsParam("Echo R")));
        add("feedL", host.params[13].create(new RoomReverb.PercentParam("Feed L")));
        add("feedR", host.params[14].create(new RoomReverb.PercentParam("Feed R")));
    }

    @Override
    public final String getDisplayName() {
        return "Plate Reverb";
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
