/*
 * A delay effect with flanger-style modulation controls bound to slots 0–6, plus an observable
 * flag under LinkKeys.flagKey that starts false.
 */
package lorviDex.effects2;

import lorviDex.channel3.FrequencyParam;
import lorviDex.links.LinkKeys;
import lorviDex.observable.Observables;

public final class ModDelay extends EffectBase {
    protected ModDelay(EffectUnit module) {
        super(module);
    }

    @Override public final void reset() {
        put("rate", module.params[0].floatParam("Rate", 0.05f, 5, 0.05f, false, " Hz", 1, 0));
        put("depth", module.params[1].floatParam("Depth", 1, 10, 0.5f, "", 1, 0, 0.1f));
        // Delay time spans 60 to 1600 ms and passes an extra true argument that the flanger's 0–50
        // ms delay does not.
        put("t", module.params[2].floatParam("Delay Time", 60, 1600, 0.1f, false, " ms", 1, 0, true));
        put("waveform", module.params[3].discreteParam(TremoloEffect.waveformChoices()));
        // Feedback here runs from 0 to 100, where the flanger allows negative feedback.
        put("fbk", module.params[4].floatParam("Feedback", 0, 100, 1, " %", 0, 0.5f, 0));
        put("hfDamp", module.params[5].rangeParam(new FrequencyParam(500, 20e3f, 120, "HF Damping")));
        put("w", module.params[6].floatParam("Width", 0, 0.7f, 0.1f, false, "", 0, 0));
        put(LinkKeys.flagKey, Observables.of(false));
    }

    @Override public final String getName3() {
        return "Mod Delay";
    }

    @Override public final String getCategory() {
        return "Delay";
    }
}
