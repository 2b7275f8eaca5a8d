/*
 * A modulation effect that binds slots 0–6 to rate, depth, waveform, notch frequency, order,
 * feedback and width. Waveform sits on slot 2 here, not on slot 3 as in the flanger.
 */
package lorviDex.effects2;

import lorviDex.channel3.FrequencyParam;
import lorviDex.ranges.FloatRange;

public final class PhaserEffect extends EffectBase {
    public PhaserEffect(EffectUnit module) {
        super(module);
    }

    @Override public final void reset() {
        put("rate", module.params[0].floatParam("Rate", 0.02f, 10, 0.05f, false, " Hz", 1, 0));
        put("depth", module.params[1].floatParam("Depth", 1, 10, 0.5f, "", 1, 0, 0.1f));
        put("waveform", module.params[2].discreteParam(TremoloEffect.waveformChoices()));
        // Notch frequency uses a narrow logarithmic range, 500 to 2000.
        put("notchFreq", module.params[3].rangeParam(new FrequencyParam(500, 2e3f, 100, "Notch Freq")));
        // Order is a discrete range from 2 to 12 in whole steps.
        put("order", module.params[4].discreteParam(new FloatRange(2, 12, 1, "Order")));
        put("fbk", module.params[5].floatParam("Feedback", -100, 100, 1, " %", 0, 0.5f, -1));
        put("w", module.params[6].floatParam("Width", 0, 0.7f, 0.1f, false, "", 0, 0));
    }

    @Override public final String getName3() {
        return "Phaser";
    }

    @Override public final String getCategory() {
        return "Modulation";
    }
}
