/*
 * A modulation effect that binds rate, depth, waveform and width to slots 0–3. It also holds the
 * waveform choice list that the other effects share.
 */
package lorviDex.effects2;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;

public final class TremoloEffect extends EffectBase {
    public TremoloEffect(EffectUnit module) {
        super(module);
    }

    @Override public final void reset() {
        put("rate", module.params[0].floatParam("Rate", 0.02f, 10, 0.05f, false, " Hz", 1, 0));
        put("depth", module.params[1].floatParam("Depth", 1, 10, 0.5f, "", 1, 0, 0.1f));
        put("waveform", module.params[2].discreteParam(waveformChoices()));
        put("w", module.params[3].floatParam("Width", 0, 0.7f, 0.1f, false, "", 0, 0));
    }

    @Override public final String getName3() {
        return "Tremolo";
    }

    @Override public final String getCategory() {
        return "Modulation";
    }

    /**
     * Builds a new ChoiceParam on each call, so each effect that uses it, such as the flanger,
     * phaser and chorus, gets its own instance with the same five waveforms.
     */
    static ChoiceParam waveformChoices() {
        return new ChoiceParam(
                "Waveform"
                , new Choice[]{
                new Choice("Sine", 0, 0)
                , new Choice("Square", 1, 1)
                , new Choice("Triangle", 2, 2)
                , new Choice("Saw", 3, 3)
                , new Choice("Reverse Saw", 4, 4)
        });
    }
}
