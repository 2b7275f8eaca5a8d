/*
 * A modulation effect whose reset binds slots 0–6 of its unit to rate, depth, delay time,
 * waveform, feedback, HF damping and width.
 */
package lorviDex.effects2;

import lorviDex.channel3.FrequencyParam;

public final class FlangerEffect extends EffectBase {
    protected FlangerEffect(EffectUnit module) {
        super(module);
    }

    @Override public final void reset() {
        put("rate", module.params[0].floatParam("Rate", 0.05f, 5, 0.05f, false, " Hz", 1, 0));
        put("depth", module.params[1].floatParam("Depth", 1, 10, 0.5f, "", 1, 0, 0.1f));
        put("t", module.params[2].floatParam("Delay Time", 0, 50, 0.1f, false, " ms", 1, 0));
        put("waveform", module.params[3].discreteParam(TremoloEffect.waveformChoices()));
        // Feedback runs from -100 to 100 percent and uses a floatParam overload without the
        // boolean flag.
        put("fbk", module.params[4].floatParam("Feedback", -100, 100, 1, " %", 0, 0.5f, -1));
        // HF damping uses a logarithmic FrequencyParam from 500 to 20000 instead of a linear
        // floatParam.
        put("hfDamp", module.params[5].rangeParam(new FrequencyParam(500, 20e3f, 120, "HF Damping")));
        put("w", module.params[6].floatParam("Width", 0, 0.7f, 0.1f, false, "", 0, 0));
    }

    @Override public final String getName3() {
        return "Flanger";
    }

    @Override public final String getCategory() {
        return "Modulation";
    }
}
