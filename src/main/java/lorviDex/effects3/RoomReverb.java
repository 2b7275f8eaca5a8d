/*
 * Declares a room reverb's fifteen controls in slots 0 to 14 after binding the main bus under
 * MAIN. It also defines three small public parameter types that PlateReverb and RotarySpeaker use.
 * Most tone controls come from HallReverb, while diffusion, echo times and feedback amounts use
 * the nested types here.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class RoomReverb extends EffectBase {

    public RoomReverb(EffectHost host) {
        super(host);
    }

    @Override
    public final void declareParams() {
        bind(ParamIds.MAIN, host.mainBus);
        add("pDly", host.params[0].create(new HallReverb.PredelayParam()));
        add("size", host.params[1].create(new FloatParam("Size", 4f, 76f, 0.5f, "m", 1, 0f)));
        // Decay is tempo-synced over 0.3 to 25 s.
        ExpFloatParam decay = new ExpFloatParam("Decay", 0.3f, 25f, 100f, " s", 2, 0f);
        decay.tempoSync = true;
        add("decay", host.params[2].create(decay));
        add("bassMult", host.params[3].create(new ExpFloatParam("Bass Mult.", 0.25f, 4f, 100f, "", 2, 0f)));
        add("damping", host.params[4].create(new HallReverb.DampingParam()));
        add("lc", host.params[5].create(new HallReverb.LoCutParam()));
        add("hi", host.params[6].create(new HallReverb.HiCutParam()));
        add("shape", host.params[7].create(new HallReverb.ShapeParam()));
        add("spread", host.params[8].create(new HallReverb.SpreadParam()));
        // DiffusionParam here is this class's nested one, not HallReverb's, despite the same
        // simple name.
        add("diff", host.params[9].create(new DiffusionParam()));
        add("spin", host.params[10].create(new FloatParam("Spin", 0f, 100f, 1f, "", 0, 0f)));
        add("echoL", host.params[11].create(new MsParam("Echo L")));
        add("echoR", host.params[12].create(new MsParam("Echo R")));
        add("feedL", host.params[13].create(new PercentParam("Feed L")));
        add("feedR", host.params[14].create(new PercentParam("Feed R")));
    }

    public static final class PercentParam extends FloatParam {
        public PercentParam(String label) {
            // PercentParam is signed, -100 to 100 %, and passes 0.5 as the last argument where the
            // other nested types pass 0.
            super(label, -100f, 100f, 1f, " %", 0, 0.5f);
        }
    }

    public static final class MsParam extends FloatParam {
        public MsParam(String label) {
            // MsParam spans 0 to 1200 ms with no decimals.
            super(label, 0f, 1200f, 1f, " ms", 0, 0f);
        }
    }

    public static final class DiffusionParam extends FloatParam {
        public DiffusionParam() {
            // The label is fixed as DIFFUSION in capitals, so every user shows that same text.
            super("DIFFUSION", 0f, 100f, 1f, "", 0, 0f);
        }
    }

    @Override
    public final String getDisplayName() {
        return "Room Reverb";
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
