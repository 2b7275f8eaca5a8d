/*
 * Declares a delay's four controls after binding the host's main bus under MAIN: a time in seconds
 * in slot 0 and three 0 to 10 knobs in slots 1 to 3.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class OilcanDelay extends EffectBase {

    public OilcanDelay(EffectHost host) {
        super(host);
    }

    @Override
    public final void declareParams() {
        bind(ParamIds.MAIN, host.mainBus);
        FloatParam t = new FloatParam("Time", 0f, 10f, 0.01f, " s", 2, 0f);
        // Time is tempo-synced over 0 to 10 s with two decimals.
        t.tempoSync = true;
        add("t", host.params[0].create(t));
        // Sustain, wobble and tone reuse RackAmp.LabeledParam, so they share its 0 to 10 scale
        // with one decimal.
        add("sustain", host.params[1].create(new RackAmp.LabeledParam("Sustain")));
        add("wobble", host.params[2].create(new RackAmp.LabeledParam("Wobble")));
        add("tone", host.params[3].create(new RackAmp.LabeledParam("Tone")));
    }

    @Override
    public final String getDisplayName() {
        return "Oilcan Delay";
    }

    @Override
    public final String getCategory() {
        return "Delay";
    }

    @Override
    public final String getPresetId() {
        return "wing_fx_oilcan_sm";
    }
}
