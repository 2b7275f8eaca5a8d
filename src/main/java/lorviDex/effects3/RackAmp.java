/*
 * Declares nine controls in host slots 0 to 8. Eight are 0 to 10 knobs built from the nested
 * LabeledParam, and a Cab Sim switch takes the last slot. LabeledParam is public and reused by
 * OilcanDelay, so changing its range changes that effect too.
 */
package lorviDex.effects3;

import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class RackAmp extends EffectBase {

    public RackAmp(EffectHost host) {
        super(host);
    }

    @Override
    public final void declareParams() {
        add("preamp", host.params[0].create(new LabeledParam("Preamp", " dB")));
        add("buzz", host.params[1].create(new LabeledParam("Buzz")));
        add("punch", host.params[2].create(new LabeledParam("Punch")));
        add("crunch", host.params[3].create(new LabeledParam("Crunch")));
        add("drive", host.params[4].create(new LabeledParam("Drive")));
        add("outGain", host.params[5].create(new LabeledParam("Output", " dB")));
        add("lowEq", host.params[6].create(new LabeledParam("Low EQ")));
        add("highEq", host.params[7].create(new LabeledParam("High EQ")));
        add("cabSim", host.params[8].createSwitch("Cab Sim"));
    }

    @Override
    public final String getDisplayName() {
        return "Rack Amp";
    }

    @Override
    public final String getCategory() {
        return "Guitar";
    }

    @Override
    public final String getPresetId() {
        return "wing_fx_rackamp_sm";
    }

    public static final class LabeledParam extends FloatParam {
        /**
         * The one-argument form delegates with an empty unit, so only Preamp and Output here show
         * dB.
         */
        public LabeledParam(String label) {
            this(label, "");
        }

        public LabeledParam(String label, String unit) {
            // Every LabeledParam spans 0 to 10 with one decimal; only the label and unit vary.
            super(label, 0f, 10f, 0.1f, unit, 1, 0f);
        }
    }
}
